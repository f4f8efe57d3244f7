package com.tf.cvcalc.doc.chart.rec.charttype;

/**
 * A bar-of-pie or pie-of-pie chart group (BOPPOP) as the .xls chart reader fills it.
 */
public class BubbleChartType extends OfPieChartType {

    private boolean negativeSizes;

    private short flags;

    /** 1 pie of pie, 2 bar of pie. */
    public void setDiameterMode(byte diameterMode) {
        setOfPieType(diameterMode);
    }

    /** Whether the split is automatic. */
    public void setNegativeSizes(boolean negativeSizes) {
        this.negativeSizes = negativeSizes;
    }

    public void setLabels(short labels) {
        setSplitType((byte) labels);
    }

    public void setSizeLegends(short sizeLegends) {
        setSplitPosition(sizeLegends);
    }

    public void setDensity(short density) {
        setSplitPercent(density);
    }

    public void setShowNegatives(short showNegatives) {
        setSecondPieSize(showNegatives);
    }

    public void setBorderStyle(short borderStyle) {
        setGapWidth(borderStyle);
    }

    public void setWidth(double width) {
        setSplitValue(width);
    }

    /** The BOPPOP flags: a shadow in bit 0. */
    public void setFlags(short flags) {
        this.flags = flags;
    }
}
