package com.tf.cvcalc.doc.chart.rec.charttype;

/**
 * A radar chart group (RADAR): whether the category labels are shown.
 */
public class RadarChartType extends ChartTypeRecord {

    private boolean showAxisLabels = true;

    public boolean isShowAxisLabels() {
        return showAxisLabels;
    }

    public void setShowAxisLabels(boolean showAxisLabels) {
        this.showAxisLabels = showAxisLabels;
    }

    @Override
    public String getTypeName() {
        return "radar";
    }

    /** The RADAR or RADARAREA flags: axis labels shown (bit 0). */
    public void setFlags(short flags) {
        setShowAxisLabels((flags & 0x01) != 0);
    }
}
