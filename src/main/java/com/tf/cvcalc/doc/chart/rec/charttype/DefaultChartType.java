package com.tf.cvcalc.doc.chart.rec.charttype;

/**
 * A pie or doughnut chart group (PIE) as the .xls chart reader fills it.
 */
public class DefaultChartType extends PieChartType {

    private short overlap;

    public void setId(short id) {
        setFirstSliceAngle(id);
    }

    public void setGroupCount(short groupCount) {
        setHoleSize(groupCount);
    }

    /** The PIE flags: a shadow (bit 0), leader lines (bit 1). */
    public void setOverlap(short overlap) {
        this.overlap = overlap;
    }
}
