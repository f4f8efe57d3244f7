/*
 * On start, resets the shared-string index to 0 so items fill slots from the beginning, and sizes
 * the table from uniqueCount; when uniqueCount is absent, the table count is left unchanged.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class SharedStringCountReader extends ReaderTask {

    final SharedStringsParser model;
    
    private SharedStringCountReader(SharedStringsParser p) {
        this.model = p;
    }

    @Override
    public void onStart() {
        SharedStringsParser.setStringIndex(model, 0);
        String uniqueCountStr = model.getAttribute("uniqueCount");
        if (uniqueCountStr != null) {
            SharedStringsParser.getDocument(model).getSharedStrings().setCount(Integer.parseInt(uniqueCountStr));
        }
    }

    SharedStringCountReader(SharedStringsParser p, ParserBase token) {
        this(p);
    }
}
