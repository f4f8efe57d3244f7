package com.tf.cvcalc.ctrl.filter;

import com.tf.cvcalc.doc.Sheet;

import java.util.Map;

/**
 * The chart reader of an NXL sheet: reads a chart substream of the sheet's stream as an .xls one.
 */
public class SheetChartReader extends XlsChartReader {

    /**
     * @param sheet the sheet whose stream holds the chart
     * @param objectsById the chart objects of the sheet's drawing by their OBJ id
     * @param earlierVersion whether the file is BIFF5
     */
    public SheetChartReader(Sheet sheet, Map objectsById, boolean earlierVersion) {
        super(sheet, objectsById, earlierVersion);
    }
}
