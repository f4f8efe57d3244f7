/*
 * Style reader with an empty onStart; the element it is used for leaves all StylesParser state
 * untouched.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class NoopStyleReader extends ReaderTask {

    final StylesParser model;
    
    private NoopStyleReader(StylesParser p) {
        this.model = p;
    }

    @Override
    public void onStart() {}

    NoopStyleReader(StylesParser p, ParseToken token) {
        this(p);
    }
}
