package com.tf.cvcalc.doc.chart.rec.charttype;

/**
 * A chart group of bars (BAR): whether they are horizontal bars or vertical columns. The readers make
 * {@link BarChartType} objects.
 */
public abstract class BarChartRecord extends ChartTypeRecord {

    private boolean horizontal;

    public boolean isHorizontal() {
        return horizontal;
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }
}
