package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.TrendlineRec;

/**
 * A trendline of a series, kept as a series of its own (with its line format and name).
 */
public class ChartTrendline extends ChartSeries {

    private final TrendlineRec trendlineRecord = new TrendlineRec();

    public ChartTrendline(Chart chart) {
        super(chart);
    }

    public TrendlineRec getTrendlineRecord() {
        return trendlineRecord;
    }
}
