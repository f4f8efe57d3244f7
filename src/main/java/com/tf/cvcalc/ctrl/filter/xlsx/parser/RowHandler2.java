package com.tf.cvcalc.ctrl.filter.xlsx.parser;

import com.tf.cvcalc.base.util.ScaleUtil;
import com.tf.cvcalc.ctrl.filter.xlsx.reader.ReaderTask;

class RowHandler2 extends ReaderTask {
    final WorksheetParser parser;

    RowHandler2(WorksheetParser worksheetparser) {
        super();
        parser = worksheetparser;
    }

    @Override
    public void onStart() {
        String s1 = parser.getAttribute("r");
        int i = Integer.parseInt(s1) - 1;
        WorksheetParser.getSheet(parser).setCurrentRow(i);
        WorksheetParser.setRowNumber(parser, i);
        String s = parser.getAttribute("ht");
        if (s != null) {
            double d = Double.parseDouble(s);
            short word0 = (short)ScaleUtil.pointsToTwips(d);
            WorksheetParser.getSheet(parser).setRowHeight(word0);
        }
    }
}
