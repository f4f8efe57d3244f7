package com.tf.cvcalc.doc.chart.rec.charttype;

/**
 * A pie or doughnut chart group (PIE) as the .xls chart reader fills it.
 */
public class DefaultChartType extends PieChartType {

    private short overlap;

    private short option;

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

    /** The size of a doughnut's hole, as {@link #setHoleSize(short)}. */
    public void setValue(short value) {
        setHoleSize(value);
    }

    /** The option the reader read for the chart type (c:varyColors / its default). */
    public short getOption() {
        return option;
    }

    public void setOption(short option) {
        this.option = option;
    }
}
