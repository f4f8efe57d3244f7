/*
 * The only effect of onStart is parsing the count attribute, which throws NumberFormatException
 * when count is missing or not an integer.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class CountReader extends ReaderTask {

    final StylesParser model;
    
    private CountReader(StylesParser p) {
        this.model = p;
    }
    
    @Override
    public void onStart() {
        Integer.parseInt(model.getAttribute("count"));
    }

    CountReader(StylesParser p, ParseToken token) {
        this(p);
    }
}
