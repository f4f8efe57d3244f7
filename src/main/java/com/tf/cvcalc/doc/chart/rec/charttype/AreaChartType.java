package com.tf.cvcalc.doc.chart.rec.charttype;

/**
 * An area chart group (AREA): stacked or 100% stacked areas.
 */
public class AreaChartType extends ChartTypeRecord {

    private boolean stacked;

    private boolean percent;

    private boolean filled;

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
        return filled ? "radar" : "area";
    }

    /** The AREA flags: stacked (bit 0), stacked to 100% (1). */
    public void setFlags(short flags) {
        setStacked((flags & 0x01) != 0);
        setPercent((flags & 0x02) != 0);
    }

    /** Whether the areas stack to 100%, as {@link #isPercent()}. */
    public boolean isPercentStacked() {
        return isPercent();
    }

    /** Whether the area is a filled radar (c:radarStyle filled). */
    public boolean isFilled() {
        return filled;
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
    }
}
