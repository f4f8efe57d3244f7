/*
 * On start, looks up the patternType attribute of the current element; no StylesParser state or
 * workbook data is changed.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class PatternTypeReader extends ReaderTask {

    final StylesParser model;
    
    private PatternTypeReader(StylesParser p) {
        this.model = p;
    }
    
    @Override
    public void onStart() {
        String type = model.getAttribute("patternType");
    }

    PatternTypeReader(StylesParser p, ParseToken token) {
        this(p);
    }
    
}
