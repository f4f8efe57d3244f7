package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * Reader for &lt;calcPr&gt; within the workbook part: nothing of it is kept.
 */
class CalcPrBodyHandler extends EmptyElementHandler7 {

    CalcPrBodyHandler(WorkbookPartReader reader, SyntheticMarker access) {
        super(reader, access);
    }
}
