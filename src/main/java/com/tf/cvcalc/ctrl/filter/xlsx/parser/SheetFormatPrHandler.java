/*
 * When sheetFormatPr starts, converts defaultRowHeight from points to twips and passes the result
 * to the sheet's setRowHeight.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.base.util.ScaleUtil;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class SheetFormatPrHandler extends ReaderTask {
    final WorksheetParser parser;

    SheetFormatPrHandler(WorksheetParser worksheetparser) {
        super();
        parser = worksheetparser;
    }

    @Override
    public void onStart() {
        String s = parser.getAttribute("defaultRowHeight");
        // Double.parseDouble throws if defaultRowHeight is absent or not numeric.
        double d = Double.parseDouble(s);
        // The twips value is cast through int to short, so any fraction is dropped and values
        // beyond the short range wrap.
        short word0 = (short)(int)ScaleUtil.pointsToTwips(d);
        WorksheetParser.getSheet(parser).setRowHeight(word0);
    }
}
