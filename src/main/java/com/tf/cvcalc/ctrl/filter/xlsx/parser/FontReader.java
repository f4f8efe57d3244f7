/*
 * On end, appends the element's text to the current shared-string item text, so several text runs
 * concatenate into one item that SharedStringAddReader started as empty.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class FontReader extends ReaderTask {

    final SharedStringsParser model;
    
    private FontReader(SharedStringsParser p) {
        this.model = p;
    }

    @Override
    public void onEnd() {
        SharedStringsParser.setItemText(model, SharedStringsParser.getItemText(model) + model.getText());
    }

    FontReader(SharedStringsParser p, ParserBase token) {
        this(p);
    }
}
