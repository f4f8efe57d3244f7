package com.tf.cvcalc.doc.chart;

/**
 * The chart area: the frame around the whole chart.
 */
public class ChartArea {

    private final Chart chart;

    private ChartTextProperties frame;

    public ChartArea(Chart chart) {
        this.chart = chart;
        frame = ChartTextProperties.createDefault(chart);
    }

    public Chart getChart() {
        return chart;
    }

    public ChartTextProperties getFrame() {
        return frame;
    }

    public void setFrame(ChartTextProperties frame) {
        this.frame = frame;
    }
}
