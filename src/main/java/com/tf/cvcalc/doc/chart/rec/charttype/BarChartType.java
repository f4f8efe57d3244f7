package com.tf.cvcalc.doc.chart.rec.charttype;

/**
 * A bar or column chart group (BAR): horizontal bars or vertical columns, stacked or 100% stacked, the
 * overlap of a category's bars and the gap between categories.
 */
public class BarChartType extends ChartTypeRecord implements SpacedChartType {

    private short overlap;

    private short gapWidth = 150;

    private boolean horizontal;

    private boolean stacked;

    private boolean percent;

    public short getOverlap() {
        return overlap;
    }

    public void setOverlap(short overlap) {
        this.overlap = overlap;
    }

    public short getGapWidth() {
        return gapWidth;
    }

    @Override
    public void setGapWidth(short gapWidth) {
        this.gapWidth = gapWidth;
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    public boolean isStacked() {
        return stacked;
    }

    public void setStacked(boolean stacked) {
        this.stacked = stacked;
    }

    public boolean isPercent() {
        return percent;
    }

    public void setPercent(boolean percent) {
        this.percent = percent;
    }

    @Override
    public String getTypeName() {
        return horizontal ? "bar" : "column";
    }
}
