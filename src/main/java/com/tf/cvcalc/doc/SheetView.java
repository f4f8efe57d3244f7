package com.tf.cvcalc.doc;

import com.tf.cvcalc.doc.chart.Chart;

/**
 * A chart of a worksheet's drawing as the worksheet reader makes it: a {@link Chart} of the sheet.
 */
public class SheetView extends Chart {

    public SheetView(Sheet sheet) {
        super(sheet);
    }
}
