package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.PictureFormatRecord;
import com.tf.cvcalc.doc.chart.rec.CategoryRangeRecord;
import com.tf.cvcalc.doc.chart.rec.FontIndexRecord;
import com.tf.cvcalc.doc.chart.rec.NumberFormatRecord;
import com.tf.cvcalc.doc.chart.rec.ShapePropsRecord;
import com.tf.cvcalc.doc.chart.rec.SpFillRecord;
import com.tf.cvcalc.doc.chart.rec.TickRecord;
import com.tf.cvcalc.doc.chart.rec.TimeUnitRecord;
import com.tf.cvcalc.doc.chart.rec.ValueRangeRecord;

/**
 * An axis: its type (category, value or series), its scaling (a category range or a value range, and the
 * time units of a date axis), tick marks and labels, number format, font, axis line, gridlines and, for the
 * axes that carry them in 3-D charts, the walls or the floor.
 */
public class ChartAxisSettings {

    /** Axis types. */
    public static final short CATEGORY_AXIS = 0, VALUE_AXIS = 1, SERIES_AXIS = 2;

    private final Chart chart;

    private short axisType;

    private int axisId;

    private CategoryRangeRecord categoryRange;

    private ValueRangeRecord valueRange;

    private TimeUnitRecord timeUnit;

    private TickRecord tick;

    private FontIndexRecord font;

    private NumberFormatRecord numberFormat;

    private ChartBorderStyle axisLine;

    private ChartBorderStyle majorGridlines;

    private ChartBorderStyle minorGridlines;

    private ChartBorderStyle border;

    private SpFillRecord areaFormat;

    private ShapePropsRecord shapeProps;

    private PictureFormatRecord pictureFormat;

    private ChartPlotArea plotArea;

    private int crossAxisId;

    public ChartAxisSettings(Chart chart, short axisType) {
        this.chart = chart;
        this.axisType = axisType;
    }

    /**
     * Creates a category or series axis.
     *
     * @param chart the chart
     * @param axisType the axis type
     * @param categoryRange its scaling
     * @param timeUnit its time units when it is a date axis, or null
     */
    public ChartAxisSettings(Chart chart, short axisType, CategoryRangeRecord categoryRange,
            TimeUnitRecord timeUnit) {
        this(chart, axisType);
        this.categoryRange = categoryRange;
        this.timeUnit = timeUnit;
    }

    public Chart getChart() {
        return chart;
    }

    public short getAxisType() {
        return axisType;
    }

    public void setAxisType(short axisType) {
        this.axisType = axisType;
    }

    /**
     * @return the id the chart part gives the axis (its axId)
     */
    public int getAxisId() {
        return axisId;
    }

    public void setAxisId(int axisId) {
        this.axisId = axisId;
    }

    public CategoryRangeRecord getCategoryRange() {
        return categoryRange;
    }

    public void setCategoryRange(CategoryRangeRecord categoryRange) {
        this.categoryRange = categoryRange;
    }

    public ValueRangeRecord getValueRange() {
        return valueRange;
    }

    public void setValueRange(ValueRangeRecord valueRange) {
        this.valueRange = valueRange;
    }

    public TimeUnitRecord getTimeUnit() {
        return timeUnit;
    }

    public void setTimeUnit(TimeUnitRecord timeUnit) {
        this.timeUnit = timeUnit;
    }

    public TickRecord getTick() {
        return tick;
    }

    public void setTick(TickRecord tick) {
        this.tick = tick;
    }

    public FontIndexRecord getFont() {
        return font;
    }

    public void setFont(FontIndexRecord font) {
        this.font = font;
    }

    public NumberFormatRecord getNumberFormat() {
        return numberFormat;
    }

    public void setNumberFormat(NumberFormatRecord numberFormat) {
        this.numberFormat = numberFormat;
    }

    public ChartBorderStyle getAxisLine() {
        return axisLine;
    }

    public void setAxisLine(ChartBorderStyle axisLine) {
        this.axisLine = axisLine;
    }

    public ChartBorderStyle getMajorGridlines() {
        return majorGridlines;
    }

    public void setMajorGridlines(ChartBorderStyle majorGridlines) {
        this.majorGridlines = majorGridlines;
    }

    public ChartBorderStyle getMinorGridlines() {
        return minorGridlines;
    }

    public void setMinorGridlines(ChartBorderStyle minorGridlines) {
        this.minorGridlines = minorGridlines;
    }

    /**
     * @return the border of the walls (category axis) or of the floor (value axis) of a 3-D chart
     */
    public ChartBorderStyle getBorder() {
        return border;
    }

    public void setBorder(ChartBorderStyle border) {
        this.border = border;
    }

    /**
     * @return the fill of the walls or the floor of a 3-D chart
     */
    public SpFillRecord getAreaFormat() {
        return areaFormat;
    }

    public void setAreaFormat(SpFillRecord areaFormat) {
        this.areaFormat = areaFormat;
    }

    public ShapePropsRecord getShapeProps() {
        return shapeProps;
    }

    public void setShapeProps(ShapePropsRecord shapeProps) {
        this.shapeProps = shapeProps;
    }

    public int getCrossAxisId() {
        return crossAxisId;
    }

    public void setCrossAxisId(int crossAxisId) {
        this.crossAxisId = crossAxisId;
    }

    /**
     * @param pictureFormat how a picture fills the area (PICF)
     */
    public void setPictureFormat(PictureFormatRecord pictureFormat) {
        this.pictureFormat = pictureFormat;
    }

    /**
     * @param plotArea the future records of the axis
     */
    public void setPlotArea(ChartPlotArea plotArea) {
        this.plotArea = plotArea;
    }
}
