package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.LabelRecord;

import com.tf.cvcalc.doc.chart.rec.DataFormatRecord;

import com.tf.cvcalc.doc.chart.rec.DataLinkRecord;
import com.tf.cvcalc.doc.chart.rec.FontIndexRecord;
import com.tf.cvcalc.doc.chart.rec.ObjectLinkRecord;
import com.tf.cvcalc.doc.chart.rec.PositionRecord;
import com.tf.cvcalc.doc.chart.rec.SeriesTextRecord;
import com.tf.cvcalc.doc.chart.rec.TextAlignmentRecord;
import com.tf.cvcalc.doc.chart.rec.TextRecord;

/**
 * A text of a chart: a title (of the chart or of an axis), a data label, a legend or data table text. Its
 * object link tells what it belongs to; its text record holds colour, rotation, label position and, for a
 * data label, what the label shows. The readers make {@link Axis} objects.
 */
public class ChartText {

    private final Chart chart;

    private TextRecord textRecord;

    private PositionRecord position;

    private DataLinkRecord dataLink;

    private ObjectLinkRecord objectLink;

    private FontIndexRecord font;

    private SeriesTextRecord seriesText;

    private ChartTextProperties textProperties;

    private TextAlignmentRecord alignment;

    private DataFormatRecord dataFormatRecord;
    
    private LabelRecord labelRecord;

    public ChartText(Chart chart) {
        this(chart, new TextRecord());
    }

    public ChartText(Chart chart, TextRecord textRecord) {
        this.chart = chart;
        this.textRecord = textRecord;
    }

    public ChartText(Chart chart, TextRecord textRecord, PositionRecord position, DataLinkRecord dataLink) {
        this(chart, textRecord);
        this.position = position;
        this.dataLink = dataLink;
    }

    public Chart getChart() {
        return chart;
    }

    public TextRecord getTextRecord() {
        return textRecord;
    }

    /** The text's position (POS), made on first use. */
    public PositionRecord getPosition() {
        if (position == null) {
            position = new PositionRecord();
        }
        return position;
    }

    public void setPosition(PositionRecord position) {
        this.position = position;
    }

    public DataLinkRecord getDataLink() {
        return dataLink;
    }

    /**
     * @return what the text belongs to: the chart title, an axis title or the data labels of a series or point
     */
    public ObjectLinkRecord getObjectLink() {
        return objectLink;
    }

    public void setObjectLink(ObjectLinkRecord objectLink) {
        this.objectLink = objectLink;
    }

    public FontIndexRecord getFont() {
        return font;
    }

    public void setFont(FontIndexRecord font) {
        this.font = font;
    }

    /**
     * @return the literal text, or null when the text is linked to the data
     */
    public SeriesTextRecord getSeriesText() {
        return seriesText;
    }

    public void setSeriesText(SeriesTextRecord seriesText) {
        this.seriesText = seriesText;
    }

    /**
     * @return the frame drawn around the text
     */
    public ChartTextProperties getTextProperties() {
        return textProperties;
    }

    public void setTextProperties(ChartTextProperties textProperties) {
        this.textProperties = textProperties;
    }

    public TextAlignmentRecord getAlignment() {
        return alignment;
    }

    public void setAlignment(TextAlignmentRecord alignment) {
        this.alignment = alignment;
    }

    /** The text's frame (its line and fill), as {@link #getTextProperties()}. */
    public ChartTextProperties getFrame() {
        return getTextProperties();
    }

    public void setFrame(ChartTextProperties frame) {
        setTextProperties(frame);
    }

    /** The text's link to the object it labels, as {@link #getObjectLink()}. */
    public ObjectLinkRecord getLink() {
        return getObjectLink();
    }

    public void setLink(ObjectLinkRecord link) {
        setObjectLink(link);
    }

    /** The text's record (colour, label position, shown parts), as {@link #getTextRecord()}. */
    public TextRecord getFormat() {
        return getTextRecord();
    }

    public TextRecord getLabelSettings() {
        return getTextRecord();
    }

    /** The data format of the point or series the text labels, or null. */
    public DataFormatRecord getDataFormatRecord() {
        return dataFormatRecord;
    }

    public void setDataFormatRecord(DataFormatRecord dataFormatRecord) {
        this.dataFormatRecord = dataFormatRecord;
    }

    /** Whether the labels of a whole chart group show (the group's default label), or null. */
    public LabelRecord getLabelRecord() {
        return labelRecord;
    }

    public void setLabelRecord(LabelRecord labelRecord) {
        this.labelRecord = labelRecord;
    }
}
