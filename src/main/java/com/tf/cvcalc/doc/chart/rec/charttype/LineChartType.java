package com.tf.cvcalc.doc.chart.rec.charttype;

/**
 * A line chart group (LINE): stacked or 100% stacked lines.
 */
public class LineChartType extends ChartTypeRecord {

    private boolean stacked;

    private boolean percent;

    private boolean marker;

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
        return "line";
    }
    public boolean isMarker() {
        return marker;
    }

    public void setMarker(boolean marker) {
        this.marker = marker;
    }

    /** The LINE flags: stacked (bit 0), stacked to 100% (1). */
    public void setFlags(short flags) {
        setStacked((flags & 0x01) != 0);
        setPercent((flags & 0x02) != 0);
    }

    /** Whether the lines stack to 100%, as {@link #isPercent()}. */
    public boolean isPercentStacked() {
        return isPercent();
    }

    // The names an earlier .xlsx chart reader gives the type's parts.
    private boolean enabled;

    private short style;

    private short percentage;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setStyle(short style) {
        this.style = style;
    }

    public void setPercentage(short percentage) {
        this.percentage = percentage;
    }
}
