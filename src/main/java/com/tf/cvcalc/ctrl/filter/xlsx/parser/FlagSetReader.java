/*
 * On start, turns on the italic flag of the font being built in StylesParser; CellStyleReader
 * resets that flag for each font and reads it when the font ends.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class FlagSetReader extends ReaderTask {

    final StylesParser model;
    
    private FlagSetReader(StylesParser p) {
        this.model = p;
    }
    
    @Override
    public void onStart() {
        StylesParser.setItalic(model, true);
    }

    FlagSetReader(StylesParser p, ParseToken token) {
        this(p);
    }
}
