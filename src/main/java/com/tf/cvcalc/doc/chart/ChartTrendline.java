package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.TrendlineRec;

/**
 * A trendline of a series, kept as a series of its own (with its line format and name).
 */
public class ChartTrendline extends ChartSeries {

    private final TrendlineRec trendlineRecord;

    public ChartTrendline(Chart chart) {
        this(chart, new TrendlineRec());
    }

    /** A trendline of these settings (SERAUXTREND). */
    public ChartTrendline(Chart chart, TrendlineRec trendlineRecord) {
        super(chart);
        this.trendlineRecord = trendlineRecord;
    }

    public TrendlineRec getTrendlineRecord() {
        return trendlineRecord;
    }
}
