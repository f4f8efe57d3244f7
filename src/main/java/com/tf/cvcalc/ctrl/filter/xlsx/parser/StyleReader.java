/*
 * Reader task for SharedStringsParser that overrides no callbacks and keeps its inherited
 * ReaderTask behaviour.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class StyleReader extends ReaderTask {

    final SharedStringsParser model;
    
    private StyleReader(SharedStringsParser p) {
        this.model = p;
    }

    StyleReader(SharedStringsParser p, ParserBase token) {
        this(p);
    }
}
