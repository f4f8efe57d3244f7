package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.FontIndexRecord;

import com.tf.cvcalc.doc.chart.rec.PositionRecord;
import com.tf.cvcalc.doc.chart.rec.PosRecord;

import com.tf.cvcalc.doc.chart.rec.TextRecord;

import com.tf.cvcalc.doc.chart.rec.DataPointRecord;
import com.tf.cvcalc.doc.chart.rec.ChartFrameRecord;
import com.tf.cvcalc.doc.chart.rec.LineFormatRecord;
import com.tf.cvcalc.doc.chart.rec.ShapePropsRecord;
import com.tf.cvcalc.doc.chart.rec.SpFillRecord;

/**
 * A frame: the border line, the fill and the shape properties of the chart area, the plot area, the legend
 * or a text.
 */
public class ChartTextProperties {

    private DataPointRecord dataPoint;

    private final Chart chart;

    private LineFormatRecord lineFormat;

    private SpFillRecord areaFormat;

    private ChartFrameRecord chartFrame;

    private ShapePropsRecord shapeProps;

    private TextRecord textRecord;
    
    private PositionRecord positionRecord;
    
    private FontIndexRecord font;

    private final java.util.List<Object> recordGroup = new java.util.ArrayList<Object>();

    public ChartTextProperties(Chart chart) {
        this.chart = chart;
    }

    /**
     * Creates a frame with an automatic line and fill.
     *
     * @param chart the chart
     * @return the frame
     */
    public static ChartTextProperties createDefault(Chart chart) {
        ChartTextProperties frame = new ChartTextProperties(chart);
        frame.setLineFormat(new LineFormatRecord());
        frame.setAreaFormat(new SpFillRecord());
        return frame;
    }

    public Chart getChart() {
        return chart;
    }

    public LineFormatRecord getLineFormat() {
        return lineFormat;
    }

    public void setLineFormat(LineFormatRecord lineFormat) {
        this.lineFormat = lineFormat;
    }

    public SpFillRecord getAreaFormat() {
        return areaFormat;
    }

    public void setAreaFormat(SpFillRecord areaFormat) {
        this.areaFormat = areaFormat;
    }

    public ChartFrameRecord getChartFrame() {
        return chartFrame;
    }

    public void setChartFrame(ChartFrameRecord chartFrame) {
        this.chartFrame = chartFrame;
    }

    public ShapePropsRecord getShapeProps() {
        return shapeProps;
    }

    public void setShapeProps(ShapePropsRecord shapeProps) {
        this.shapeProps = shapeProps;
    }

    /**
     * @return the frame's own record (FRAME: border type, automatic size and position), made on first use
     */
    public DataPointRecord getDataPoint() {
        if (dataPoint == null) {
            dataPoint = new DataPointRecord();
        }
        return dataPoint;
    }

    /**
     * @return the area format, made on first use
     */
    public SpFillRecord getSpFill() {
        if (getAreaFormat() == null) {
            setAreaFormat(new SpFillRecord());
        }
        return getAreaFormat();
    }

    /**
     * Text properties with their records: the text's colour and options, its position, its font.
     */
    public ChartTextProperties(Chart chart, TextRecord textRecord, PositionRecord positionRecord, FontIndexRecord font) {
        this(chart);
        this.textRecord = textRecord;
        this.positionRecord = positionRecord;
        this.font = font;
    }

    /** The text's record (TEXT: colour, rotation, options), made on first use. */
    public TextRecord getTextRecord() {
        if (textRecord == null) {
            textRecord = new TextRecord();
        }
        return textRecord;
    }

    public TextRecord getFontRecord() {
        return getTextRecord();
    }

    /** The text's position (POS), made on first use. */
    public PositionRecord getPositionRecord() {
        if (positionRecord == null) {
            positionRecord = new PosRecord();
        }
        return positionRecord;
    }

    public PosRecord getPosRecord() {
        return (PosRecord) getPositionRecord();
    }

    /** The text's font, or null. */
    public FontIndexRecord getFont() {
        return font;
    }

    public void setFont(FontIndexRecord font) {
        this.font = font;
    }

    /** The frame's line, made on first use. */
    public LineFormatRecord getLineRecord() {
        if (getLineFormat() == null) {
            setLineFormat(new LineFormatRecord());
        }
        return getLineFormat();
    }

    /** The frame's own record, as {@link #setChartFrame(ChartFrameRecord)}. */
    public void setFrame(ChartFrameRecord frame) {
        setChartFrame(frame);
    }

    /** Records the object keeps without reading them. */
    public java.util.List<Object> getRecordGroup() {
        return recordGroup;
    }
}
