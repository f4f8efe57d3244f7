package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.ChartFrameRecord;

import com.tf.cvcalc.doc.chart.rec.MarkerFormatRecord;

import com.tf.cvcalc.doc.chart.rec.AreaFormatRecord;

import com.tf.cvcalc.doc.chart.rec.AttachedLabelRecord;
import com.tf.cvcalc.doc.chart.rec.AxisRecord;
import com.tf.cvcalc.doc.chart.rec.BarShapeRecord;
import com.tf.cvcalc.doc.chart.rec.DataFormatRecord;
import com.tf.cvcalc.doc.chart.rec.InvertIfNegativeRecord;
import com.tf.cvcalc.doc.chart.rec.LineFormatRecord;
import com.tf.cvcalc.doc.chart.rec.MarkerRecord;
import com.tf.cvcalc.doc.chart.rec.PieFormatRecord;
import com.tf.cvcalc.doc.chart.rec.SeriesFormatRecord;
import com.tf.cvcalc.doc.chart.rec.ShapePropsRecord;
import com.tf.cvcalc.doc.chart.rec.SpFillRecord;

/**
 * A data format: how a series, one of its points, or by default the series of a chart group are drawn (line,
 * area, marker, pie explosion, bar shape, data label flags and shape properties). The readers make
 * {@link ChartAxisGroup} objects.
 */
public class DataFormat implements Cloneable {

    private final Chart chart;

    private DataFormatRecord dataFormatRecord = new DataFormatRecord();

    private LineFormatRecord lineFormat = new LineFormatRecord();

    private SpFillRecord areaFormat;

    private MarkerRecord marker;

    private AxisRecord axisRecord;

    private PieFormatRecord pieFormat;

    private SeriesFormatRecord seriesFormat;

    private AttachedLabelRecord attachedLabel;

    private InvertIfNegativeRecord invertIfNegative;

    private BarShapeRecord barShape;

    private ShapePropsRecord shapeProps;

    private ChartFrameRecord frame;

    public DataFormat(Chart chart) {
        this.chart = chart;
    }

    public Chart getChart() {
        return chart;
    }

    /**
     * @return which series and point the format is for
     */
    public DataFormatRecord getDataFormatRecord() {
        return dataFormatRecord;
    }

    public void setDataFormatRecord(DataFormatRecord dataFormatRecord) {
        this.dataFormatRecord = dataFormatRecord;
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

    public MarkerRecord getMarker() {
        return marker;
    }

    public void setMarker(MarkerRecord marker) {
        this.marker = marker;
    }

    /**
     * @return the pie slice explosion
     */
    public AxisRecord getAxisRecord() {
        return axisRecord;
    }

    public void setAxisRecord(AxisRecord axisRecord) {
        this.axisRecord = axisRecord;
    }

    public PieFormatRecord getPieFormat() {
        return pieFormat;
    }

    public void setPieFormat(PieFormatRecord pieFormat) {
        this.pieFormat = pieFormat;
    }

    public SeriesFormatRecord getSeriesFormat() {
        return seriesFormat;
    }

    public void setSeriesFormat(SeriesFormatRecord seriesFormat) {
        this.seriesFormat = seriesFormat;
    }

    public AttachedLabelRecord getAttachedLabel() {
        return attachedLabel;
    }

    public void setAttachedLabel(AttachedLabelRecord attachedLabel) {
        this.attachedLabel = attachedLabel;
    }

    public InvertIfNegativeRecord getInvertIfNegative() {
        return invertIfNegative;
    }

    public void setInvertIfNegative(InvertIfNegativeRecord invertIfNegative) {
        this.invertIfNegative = invertIfNegative;
    }

    /** The shape of the bars (SHAPEPROPS of a 3-D bar: box, cylinder, cone, pyramid), a box unless set. */
    public BarShapeRecord getBarShape() {
        if (barShape == null) {
            barShape = new BarShapeRecord();
        }
        return barShape;
    }

    public void setBarShape(BarShapeRecord barShape) {
        this.barShape = barShape;
    }

    public ShapePropsRecord getShapeProps() {
        return shapeProps;
    }

    public void setShapeProps(ShapePropsRecord shapeProps) {
        this.shapeProps = shapeProps;
    }

    // The names the .xlsx chart reader gives the data format's records.

    /** The fill, given as its base record (a {@link SpFillRecord}). */
    public void setAreaFormat(AreaFormatRecord areaFormat) {
        setAreaFormat((SpFillRecord) areaFormat);
    }

    /** The marker, as {@link #getMarker()}. */
    public MarkerRecord getMarkerFormat() {
        return getMarker();
    }

    public void setMarkerFormat(MarkerFormatRecord marker) {
        setMarker((MarkerRecord) marker);
    }

    public MarkerRecord getMarkerRecord() {
        return getMarker();
    }

    public void setMarkerRecord(MarkerRecord marker) {
        setMarker(marker);
    }

    /** A pie slice's explosion, as {@link #setAxisRecord(AxisRecord)}. */
    public void setAxis(AxisRecord axisRecord) {
        setAxisRecord(axisRecord);
    }

    public void add(AxisRecord axisRecord) {
        setAxisRecord(axisRecord);
    }

    public void add(InvertIfNegativeRecord invertIfNegative) {
        setInvertIfNegative(invertIfNegative);
    }

    public InvertIfNegativeRecord getInvertRecord() {
        return getInvertIfNegative();
    }

    public void setInvertRecord(InvertIfNegativeRecord invertIfNegative) {
        setInvertIfNegative(invertIfNegative);
    }

    public InvertIfNegativeRecord getInvertIfNegativeRecord() {
        return getInvertIfNegative();
    }

    public void setInvertIfNegativeRecord(InvertIfNegativeRecord invertIfNegative) {
        setInvertIfNegative(invertIfNegative);
    }

    /** The series' line and marker options (SERFMT: smoothed lines), as {@link #getSeriesFormat()}. */
    public void setSeriesRecord(SeriesFormatRecord seriesFormat) {
        setSeriesFormat(seriesFormat);
    }

    /** The series' line options, made on first use. */
    public SeriesFormatRecord getLineStyle() {
        if (getSeriesFormat() == null) {
            setSeriesFormat(new SeriesFormatRecord());
        }
        return getSeriesFormat();
    }

    /** The point the format belongs to, as {@link #getDataFormatRecord()}. */
    public DataFormatRecord getPointInfo() {
        return getDataFormatRecord();
    }

    /** The frame record of the format's shape, or null. */
    public ChartFrameRecord getFrame() {
        return frame;
    }

    public void setFrame(ChartFrameRecord frame) {
        this.frame = frame;
    }

    /** The record that places the format (its series and point), as {@link #getDataFormatRecord()}. */
    public DataFormatRecord getIndexRecord() {
        return getDataFormatRecord();
    }
}
