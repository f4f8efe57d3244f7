/*
 * On start, looks up the val attribute of the current element; the StylesParser state is left
 * unchanged.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class ValueAttrReader extends ReaderTask {

    final StylesParser model;
    
    private ValueAttrReader(StylesParser p) {
        this.model = p;
    }
    
    @Override
    public void onStart() {
        model.getAttribute("val");
    }

    ValueAttrReader(StylesParser p, ParseToken token) {
        this(p);
    }
}
