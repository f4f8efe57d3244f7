package com.tf.cvcalc.doc.chart.rec;

import com.tf.cvcalc.doc.chart.Series;

/**
 * The chart group that draws a series (SERTOCRT), which it gives its series.
 */
public class ChartLinkRecord {

    private final Series series;

    public ChartLinkRecord(Series series) {
        this.series = series;
    }

    /** The index of the chart group (of its CHARTFORMAT record). */
    public void setFormulaId(short formulaId) {
        series.setChartGroupIndex(formulaId);
    }
}
