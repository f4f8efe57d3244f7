/*
 * On start, sizes the workbook font table from the count attribute and resets the font index to 0,
 * so the fonts that follow are numbered from the start; a missing count makes Integer.parseInt
 * throw.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class CellXfCountReader extends ReaderTask {

    final StylesParser model;
    
    private CellXfCountReader(StylesParser p) {
        this.model = p;
    }
    
    @Override
    public void onStart() {
        StylesParser.getWorkbook(model).getFontTable().setCount(Integer.parseInt(model.getAttribute("count")));
        StylesParser.setFontIndex(model, 0);
    }

    CellXfCountReader(StylesParser p, ParseToken token) {
        this(p);
    }
}
