/*
 * Reader task for StylesParser that overrides no callbacks, so it keeps the behaviour it inherits
 * from ReaderTask.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class EmptyReader extends ReaderTask {

    final StylesParser model;
    
    private EmptyReader(StylesParser p) {
        this.model = p;
    }

    EmptyReader(StylesParser p, ParseToken token) {
        this(p);
    }

}
