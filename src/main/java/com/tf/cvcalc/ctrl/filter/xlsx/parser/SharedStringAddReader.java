/*
 * Builds one shared-string item. onStart clears the accumulated text, FontReader appends text runs
 * while the element is open, and onEnd stores the result as a SharedStringEntry at the next string
 * index. An item with no text is stored as an empty string.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;
import com.tf.cvcalc.doc.SharedStringEntry;

class SharedStringAddReader extends ReaderTask {
    
    final SharedStringsParser model;
    
    private SharedStringAddReader(SharedStringsParser p) {
        this.model = p;
    }

    @Override
    public void onStart() {
        SharedStringsParser.setItemText(model, "");
    }

    @Override
    public void onEnd() {
        SharedStringsParser.getDocument(model).getSharedStrings().setString(
                SharedStringsParser.nextStringIndex(model),
                new SharedStringEntry(SharedStringsParser.getItemText(model)));
    }

    SharedStringAddReader(SharedStringsParser p, ParserBase token) {
        this(p);
    }
}
