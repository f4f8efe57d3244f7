package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.LegendRecord;
import com.tf.cvcalc.doc.chart.rec.PositionRecord;

/**
 * The legend of a chart: where it stands, its frame and its text.
 */
public class ChartLegend {

    private final Chart chart;

    private final LegendRecord legendRecord = new LegendRecord();

    private final PositionRecord position = new PositionRecord();

    private final ChartTextProperties frame;

    private Axis text;

    public ChartLegend(Chart chart) {
        this.chart = chart;
        frame = ChartTextProperties.createDefault(chart);
    }

    public Chart getChart() {
        return chart;
    }

    public LegendRecord getLegendRecord() {
        return legendRecord;
    }

    public PositionRecord getPosition() {
        return position;
    }

    public ChartTextProperties getFrame() {
        return frame;
    }

    public Axis getText() {
        return text;
    }

    public void setText(Axis text) {
        this.text = text;
    }
}
