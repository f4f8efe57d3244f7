package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.PositionRecord;

/**
 * The data table of a chart (DAT): the values of the series drawn below the plot area, with its own legend
 * keys and text.
 */
public class Legend {

    private final Chart chart;

    private final ChartLegend chartLegend;

    private final TextPane textPane = new TextPane();

    private boolean horizontalBorder = true;

    private boolean verticalBorder = true;

    private boolean outline = true;

    private boolean showKeys;

    public Legend(Chart chart) {
        this.chart = chart;
        chartLegend = new ChartLegend(chart);
    }

    public Chart getChart() {
        return chart;
    }

    public ChartLegend getChartLegend() {
        return chartLegend;
    }

    public TextPane getTextPane() {
        return textPane;
    }

    public boolean isHorizontalBorder() {
        return horizontalBorder;
    }

    public void setHorizontalBorder(boolean horizontalBorder) {
        this.horizontalBorder = horizontalBorder;
    }

    public boolean isVerticalBorder() {
        return verticalBorder;
    }

    public void setVerticalBorder(boolean verticalBorder) {
        this.verticalBorder = verticalBorder;
    }

    public boolean isOutline() {
        return outline;
    }

    public void setOutline(boolean outline) {
        this.outline = outline;
    }

    public boolean isShowKeys() {
        return showKeys;
    }

    public void setShowKeys(boolean showKeys) {
        this.showKeys = showKeys;
    }

    /** The DAT record: its flags are the data table's. */
    public Legend getInfo() {
        return this;
    }

    /** The DAT flags: horizontal (bit 0) and vertical (1) borders, outline (2), legend keys (3). */
    public void setFlags(short flags) {
        setHorizontalBorder((flags & 0x01) != 0);
        setVerticalBorder((flags & 0x02) != 0);
        setOutline((flags & 0x04) != 0);
        setShowKeys((flags & 0x08) != 0);
    }

    /** The data table's position and size, as its legend's {@link ChartLegend#getPosition()}. */
    public PositionRecord getFrameOptions() {
        return getChartLegend().getPosition();
    }

    /** The data table's legend (its frame and text), as {@link #getChartLegend()}. */
    public ChartLegend getFormat() {
        return getChartLegend();
    }
}
