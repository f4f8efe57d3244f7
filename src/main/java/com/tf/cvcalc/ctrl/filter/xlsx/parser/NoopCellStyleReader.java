/*
 * Style reader whose onStart is empty, so the matching element is accepted without changing any
 * StylesParser state.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class NoopCellStyleReader extends ReaderTask {

    final StylesParser model;
    
    private NoopCellStyleReader(StylesParser p) {
        this.model = p;
    }
    
    @Override
    public void onStart() {}

    NoopCellStyleReader(StylesParser p, ParseToken token) {
        this(p);
    }

}
