package com.tf.cvcalc.doc.chart.rec.charttype;

/**
 * A pie-of-pie or bar-of-pie chart group (BOPPOP): what the second plot is (1 pie, 2 bar), how points are
 * split off to it (0 position, 1 value, 2 percent, 3 custom, 4 automatic) and the split threshold, the size
 * of the second plot and the gap between the plots.
 */
public class OfPieChartType extends ChartTypeRecord implements SpacedChartType, SplitChartType, BarPieChartType {

    private byte ofPieType = 1;

    private byte splitType = 4;

    private short splitPosition;

    private double splitValue;

    private short splitPercent;

    private short secondPieSize = 75;

    private short gapWidth = 150;

    private byte[] customSplit;

    private short pointCount;

    public byte getOfPieType() {
        return ofPieType;
    }

    public void setOfPieType(byte ofPieType) {
        this.ofPieType = ofPieType;
    }

    public byte getSplitType() {
        return splitType;
    }

    public void setSplitType(byte splitType) {
        this.splitType = splitType;
    }

    public short getSplitPosition() {
        return splitPosition;
    }

    public void setSplitPosition(short splitPosition) {
        this.splitPosition = splitPosition;
    }

    public double getSplitValue() {
        return splitValue;
    }

    public void setSplitValue(double splitValue) {
        this.splitValue = splitValue;
    }

    public short getSplitPercent() {
        return splitPercent;
    }

    public void setSplitPercent(short splitPercent) {
        this.splitPercent = splitPercent;
    }

    public short getSecondPieSize() {
        return secondPieSize;
    }

    public void setSecondPieSize(short secondPieSize) {
        this.secondPieSize = secondPieSize;
    }

    public short getGapWidth() {
        return gapWidth;
    }

    @Override
    public void setGapWidth(short gapWidth) {
        this.gapWidth = gapWidth;
    }

    /**
     * @return for a custom split, one bit per point (set when the point goes to the second plot), or null
     */
    public byte[] getCustomSplit() {
        return customSplit;
    }

    public void setCustomSplit(byte[] customSplit) {
        this.customSplit = customSplit;
    }

    @Override
    public String getTypeName() {
        return "ofPie";
    }

    public short getPointCount() {
        return pointCount;
    }

    public void setPointCount(short pointCount) {
        this.pointCount = pointCount;
    }


}
