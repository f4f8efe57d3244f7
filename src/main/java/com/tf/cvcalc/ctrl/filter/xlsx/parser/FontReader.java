package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class FontReader extends ReaderTask {

    final SharedStringsParser model;
    
    private FontReader(SharedStringsParser p) {
        this.model = p;
    }

    FontReader(SharedStringsParser p, SharedStringParseToken token) {
        this(p);
    }
}
