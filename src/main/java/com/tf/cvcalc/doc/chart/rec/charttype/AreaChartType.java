package com.tf.cvcalc.doc.chart.rec.charttype;

/**
 * An area chart group (AREA): stacked or 100% stacked areas.
 */
public class AreaChartType extends ChartTypeRecord {

    private boolean stacked;

    private boolean percent;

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
        return "area";
    }

    /** The AREA flags: stacked (bit 0), stacked to 100% (1). */
    public void setFlags(short flags) {
        setStacked((flags & 0x01) != 0);
        setPercent((flags & 0x02) != 0);
    }
}
