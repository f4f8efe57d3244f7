package com.tf.cvcalc.doc.chart.util;

import com.tf.cvcalc.doc.chart.Chart;
import com.tf.cvcalc.doc.chart.rec.TextRecord;

/**
 * Formats the reader makes for chart parts.
 */
public final class ChartFormatUtil {

    private ChartFormatUtil() {
    }

    /** The text format of tick labels that skip categories: automatic colour and text. */
    public static TextRecord createIntervalFormat(Chart chart) {
        TextRecord format = new TextRecord();
        format.setAutoColor(true);
        format.setAutoText(true);
        return format;
    }
}
