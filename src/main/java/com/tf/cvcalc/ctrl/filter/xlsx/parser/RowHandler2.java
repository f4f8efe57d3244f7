/*
 * At each row start, sets the zero-based current row on both the sheet and the WorksheetParser,
 * resets the parser's column to -1, and applies any explicit row height after converting it from
 * points to twips.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.base.util.ScaleUtil;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class RowHandler2 extends ReaderTask {
    final WorksheetParser parser;
    /**
     * Starts at -1 so that a first row without r becomes row 0.
     */
    private int lastRow = -1;

    RowHandler2(WorksheetParser worksheetparser) {
        super();
        parser = worksheetparser;
    }

    @Override
    public void onStart() {
        String s1 = parser.getAttribute("r");
        // r is one-based, so r="5" gives index 4; a row without r follows the previous one, so
        // after index 4 comes 5.
        int i = s1 != null ? Integer.parseInt(s1) - 1 : lastRow + 1;
        lastRow = i;
        WorksheetParser.getSheet(parser).setCurrentRow(i);
        WorksheetParser.setRowNumber(parser, i);
        WorksheetParser.setColumnNumber(parser, -1);
        String s = parser.getAttribute("ht");
        if (s != null) {
            double d = Double.parseDouble(s);
            // The twips value is narrowed to short, so heights beyond the short range wrap.
            short word0 = (short)ScaleUtil.pointsToTwips(d);
            WorksheetParser.getSheet(parser).setRowHeight(word0);
        }
    }
}
