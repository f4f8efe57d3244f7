/*
 * On start, stores the val attribute as the font name that CellStyleReader uses when it builds the
 * font; a missing val stores null.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class ValueStringReader extends ReaderTask {

    final StylesParser model;
    
    private ValueStringReader(StylesParser p) {
        this.model = p;
    }
    
    @Override
    public void onStart() {
        StylesParser.setFontName(model, model.getAttribute("val"));
    }

    ValueStringReader(StylesParser p, ParseToken token) {
        this(p);
    }
}
