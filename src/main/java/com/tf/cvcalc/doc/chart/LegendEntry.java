package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.LegendEntryRecord;

/**
 * An entry of the legend with its own format or text.
 */
public class LegendEntry {

    private final LegendEntryRecord legendRecord = new LegendEntryRecord();

    private Axis text;

    public LegendEntryRecord getLegendRecord() {
        return legendRecord;
    }

    public Axis getText() {
        return text;
    }

    public void setText(Axis text) {
        this.text = text;
    }

    public void setText(ChartText text) {
        setText((Axis) text);
    }
}
