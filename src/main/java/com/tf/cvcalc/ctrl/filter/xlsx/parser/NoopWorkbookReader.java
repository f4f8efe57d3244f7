/*
 * Reader tied to StylesParser whose onStart does nothing, so its element changes no parser or
 * workbook state.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class NoopWorkbookReader extends ReaderTask {

    final StylesParser model;
    
    private NoopWorkbookReader(StylesParser p) {
        this.model = p;
    }
    
    @Override
    public void onStart() {}

    NoopWorkbookReader(StylesParser p, ParseToken token) {
        this(p);
    }
}
