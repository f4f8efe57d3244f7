package com.tf.cvcalc.ctrl.filter;

import com.tf.cvcalc.ctrl.filter.chart.ChartBiffReader;
import com.tf.cvcalc.doc.Sheet;

import java.util.Map;

/**
 * The chart reader of an .xls sheet: reads a chart substream of the sheet's stream into a chart.
 */
public class XlsChartReader extends ChartBiffReader {

    /**
     * @param sheet the sheet whose stream holds the chart
     * @param objectsById the chart objects of the sheet's drawing by their OBJ id
     * @param earlierVersion whether the file is BIFF5
     */
    public XlsChartReader(Sheet sheet, Map objectsById, boolean earlierVersion) {
        super(sheet, objectsById, earlierVersion);
    }
}
