package com.tf.cvcalc.doc.chart.rec.charttype;

/**
 * A bar or column chart group (BAR): horizontal bars or vertical columns, stacked or 100% stacked, the
 * overlap of a category's bars and the gap between categories.
 */
public class BarChartType extends BarChartRecord implements SpacedChartType {

    private short overlap;

    private short gapWidth = 150;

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
        return isHorizontal() ? "bar" : "column";
    }

    /** The .xls reader's name for the gap between the bars' categories (BAR's pcGap). */
    public void setSpace(short space) {
        setGapWidth(space);
    }

    /** The BAR flags: horizontal bars (bit 0), stacked (1), stacked to 100% (2). */
    public void setCategory(short category) {
        setHorizontal((category & 0x01) != 0);
        setStacked((category & 0x02) != 0);
        setPercent((category & 0x04) != 0);
    }

    /** Whether the bars run horizontally, as {@link #isHorizontal()}. */
    public boolean isTranspose() {
        return isHorizontal();
    }

    /** Whether the bars stack to 100%, as {@link #isPercent()}. */
    public boolean isPercentStacked() {
        return isPercent();
    }

    /** The gap between the categories, as {@link #setGapWidth(short)}. */
    public void setGap(short gap) {
        setGapWidth(gap);
    }

    public void setSpacing(short spacing) {
        setGapWidth(spacing);
    }
}
