package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.LineFormatRecord;
import com.tf.cvcalc.doc.chart.rec.SpFillRecord;

/**
 * The frame of a chart object (plot area, text, legend): its border line and its fill, both made
 * with the frame (the .xlsx chart reader's name for a {@link ChartTextProperties} it creates).
 */
public class ChartFrame extends ChartTextProperties {

    public ChartFrame(Chart chart) {
        super(chart);
        setLineFormat(new LineFormatRecord());
        setAreaFormat(new SpFillRecord());
    }

    /**
     * A frame with an automatic line and fill.
     *
     * @param chart the chart
     * @return the frame
     */
    public static ChartFrame createDefault(Chart chart) {
        return new ChartFrame(chart);
    }
}
