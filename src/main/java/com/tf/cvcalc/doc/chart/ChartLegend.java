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

    private ChartTextProperties textProperties;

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

    /** The LEGEND record. */
    public LegendRecord getInfo() {
        return getLegendRecord();
    }

    /** The legend's text (made on first use). */
    public Axis getAxis() {
        if (getText() == null) {
            setText(new Axis(chart));
        }
        return getText();
    }

    /** Takes the line, area, frame and drawing properties of a frame read for the legend. */
    public void setFrame(ChartTextProperties frame) {
        getFrame().setLineFormat(frame.getLineFormat());
        getFrame().setAreaFormat(frame.getAreaFormat());
        getFrame().setChartFrame(frame.getChartFrame());
        getFrame().setShapeProps(frame.getShapeProps());
    }

    /** The legend's own record (LEGEND: position, spacing, layout), as {@link #getLegendRecord()}. */
    public LegendRecord getLayout() {
        return getLegendRecord();
    }

    public PositionRecord getPosRecord() {
        return getPosition();
    }

    /** The properties of the legend's text: colour, rotation, position. */
    public ChartTextProperties getTextProperties() {
        return textProperties;
    }

    public void setTextProperties(ChartTextProperties textProperties) {
        this.textProperties = textProperties;
    }
}
