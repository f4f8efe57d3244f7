package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.MarkerRecord;
import com.tf.cvcalc.doc.chart.rec.ShapePropsRecord;
import com.tf.cvcalc.doc.chart.rec.SeriesValuesRecord;
import com.tf.cvcalc.doc.chart.rec.SeriesNameRecord;
import com.tf.cvcalc.doc.chart.rec.ObjectLinkRecord;
import com.tf.cvcalc.doc.chart.rec.LinkedDataRecord;
import com.tf.cvcalc.doc.chart.rec.LayoutRecord;
import com.tf.cvcalc.doc.chart.rec.FontIndexRecord;
import com.tf.cvcalc.doc.chart.rec.AxisLinkRecord;
import com.tf.cvcalc.doc.chart.rec.AxisDataRecord;
import com.tf.cvcalc.base.text.FormatRun;
import com.tf.cvcalc.doc.chart.rec.DataLinkRecord;
import com.tf.cvcalc.doc.chart.rec.PositionRecord;
import com.tf.cvcalc.doc.chart.rec.TextRecord;

/**
 * A text of a chart as the readers make it (see {@link ChartText}).
 */
public class Axis extends ChartText {

    private FormatRun[] labelRanges;

    private SeriesValuesRecord seriesValues;

    private SeriesSet seriesSet;

    public Axis(Chart chart) {
        super(chart, new AxisDataRecord((short) 0));
    }

    public Axis(Chart chart, TextRecord textRecord) {
        super(chart, textRecord);
    }

    public Axis(Chart chart, TextRecord textRecord, PositionRecord position, DataLinkRecord dataLink) {
        super(chart, textRecord, position, dataLink);
    }

    /**
     * @return the text record as the .xls reader fills it (the one a text made by the .xls reader holds)
     */
    public AxisDataRecord getData() {
        return (AxisDataRecord) getTextRecord();
    }

    /** What the text belongs to (OBJECTLINK), or null. */
    public ObjectLinkRecord getLinkInfo() {
        return getObjectLink();
    }

    public void setLayout(LayoutRecord layout) {
        setObjectLink(layout);
    }

    public FontIndexRecord getAxisLink() {
        return getFont();
    }

    public void setAxisLink(AxisLinkRecord axisLink) {
        setFont(axisLink);
    }

    public void setSeriesName(SeriesNameRecord seriesName) {
        setSeriesText(seriesName);
    }

    /**
     * @param labelRanges the fonts of the text's characters (ALRUNS)
     */
    public void setLabelRanges(FormatRun[] labelRanges) {
        this.labelRanges = labelRanges;
    }

    /**
     * @return the reference the text is linked to (BRAI), made on first use
     */
    public SeriesValuesRecord getSeriesValues() {
        if (seriesValues == null) {
            seriesValues = new SeriesValuesRecord(LinkedDataRecord.ROLE_TITLE);
        }
        return seriesValues;
    }

    /**
     * @param seriesSet future records of the text
     */
    public void setSeriesSet(SeriesSet seriesSet) {
        this.seriesSet = seriesSet;
    }

    /** The series set the text belongs to, or null. */
    public SeriesSet getSeriesSet() {
        return seriesSet;
    }

    // The names an earlier .xlsx chart reader gives the text's parts.
    private MarkerRecord legendMarker;

    private ShapePropsRecord legendShape;

    /** The text's frame, as {@link #setFrame(ChartTextProperties)}. */
    public void add(ChartTextProperties frame) {
        setFrame(frame);
    }

    /** The marker of the legend key the text shows. */
    public void add(MarkerRecord marker) {
        legendMarker = marker;
    }

    /** The shape of the legend key the text shows. */
    public void add(ShapePropsRecord shape) {
        legendShape = shape;
    }

    /** The reference the text's value comes from, as {@link #getSeriesValues()}. */
    public SeriesValuesRecord getValueRecord() {
        return getSeriesValues();
    }
}
