package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.AxisRecord;
import com.tf.cvcalc.doc.chart.rec.LineFormatRecord;
import com.tf.cvcalc.doc.chart.rec.AxisFormatRecord;
import com.tf.cvcalc.doc.chart.rec.TextRecord;
import com.tf.cvcalc.doc.chart.rec.GridlinesRecord;
import com.tf.cvcalc.doc.chart.rec.ChartFrameRecord;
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
public class ChartAxisSettings implements com.tf.cvcalc.doc.chart.rec.CategoryAxisRecord {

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

    private ChartPlotArea plotArea;

    private ChartFrameRecord chartFrame;

    private int crossAxisId;

    private ChartBorderStyle borderStyle;

    private TextRecord intervalFormat;

    private ChartFrameRecord frame;

    private AxisFormatRecord axisFormat;

    private final CrossAxisLink crossAxisLink = new CrossAxisLink();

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
     * @param plotArea the future records of the axis
     */
    public void setPlotArea(ChartPlotArea plotArea) {
        this.plotArea = plotArea;
    }

    /**
     * A category axis (AXIS 0) as the .xls reader makes it: its scaling and date units, number format, ticks,
     * font, lines (axis line, major and minor gridlines, walls' border), area, drawing properties, picture,
     * value range (a scatter group's) and future records.
     */
    public ChartAxisSettings(Chart chart, short axisType, CategoryRangeRecord categoryRange, TimeUnitRecord timeUnit,
            NumberFormatRecord numberFormat, TickRecord tick, FontIndexRecord font, ChartBorderStyle axisLine,
            ChartBorderStyle majorGridlines, ChartBorderStyle minorGridlines, ChartBorderStyle border,
            SpFillRecord areaFormat, ShapePropsRecord shapeProps, ChartFrameRecord chartFrame,
            ValueRangeRecord valueRange, ChartPlotArea plotArea) {
        this(chart, axisType, valueRange, numberFormat, tick, font, axisLine, majorGridlines, minorGridlines, border,
                areaFormat, shapeProps, chartFrame);
        this.categoryRange = categoryRange;
        this.timeUnit = timeUnit;
        this.plotArea = plotArea;
    }

    /**
     * A value axis (AXIS 1) as the .xls reader makes it: its scaling, number format, ticks, font, lines (axis
     * line, major and minor gridlines, walls' border), area, drawing properties and picture.
     */
    public ChartAxisSettings(Chart chart, short axisType, ValueRangeRecord valueRange, NumberFormatRecord numberFormat,
            TickRecord tick, FontIndexRecord font, ChartBorderStyle axisLine, ChartBorderStyle majorGridlines,
            ChartBorderStyle minorGridlines, ChartBorderStyle border, SpFillRecord areaFormat,
            ShapePropsRecord shapeProps, ChartFrameRecord chartFrame) {
        this(chart, axisType);
        this.valueRange = valueRange;
        this.numberFormat = numberFormat;
        this.tick = tick;
        this.font = font;
        this.axisLine = axisLine;
        this.majorGridlines = majorGridlines;
        this.minorGridlines = minorGridlines;
        this.border = border;
        this.areaFormat = areaFormat;
        this.shapeProps = shapeProps;
        this.chartFrame = chartFrame;
    }

    /**
     * A series axis (AXIS 2) as the .xls reader makes it: its scaling, number format, ticks, font and lines
     * (axis line, major and minor gridlines).
     */
    public ChartAxisSettings(Chart chart, short axisType, CategoryRangeRecord categoryRange,
            NumberFormatRecord numberFormat, TickRecord tick, FontIndexRecord font, ChartBorderStyle axisLine,
            ChartBorderStyle majorGridlines, ChartBorderStyle minorGridlines) {
        this(chart, axisType, null, numberFormat, tick, font, axisLine, majorGridlines, minorGridlines, null, null,
                null, null);
        this.categoryRange = categoryRange;
    }

    /** The .xls reader's name for the scaling of a category or series axis (CATSERRANGE). */
    public CategoryRangeRecord getGridlines() {
        return getCategoryRange();
    }

    public void setGridlines(GridlinesRecord gridlines) {
        setCategoryRange(gridlines);
    }

    // The names the .xlsx chart reader's handlers give the axis's parts.

    /** The axis's tick marks and labels, as {@link #getTick()}. */
    public TickRecord getTickRecord() {
        return getTick();
    }

    public void setTickRecord(TickRecord tick) {
        setTick(tick);
    }

    public TickRecord getTickMarks() {
        return getTick();
    }

    public TickRecord getTickFormat() {
        return getTick();
    }

    /** The tick labels (shown unless their position is none). */
    public TickRecord getLabelOptions() {
        return getTick();
    }

    /** The category axis's scale (CATSERRANGE), as {@link #getCategoryRange()}. */
    public CategoryRangeRecord getScale() {
        return getCategoryRange();
    }

    public CategoryRangeRecord getCategoryScale() {
        return getCategoryRange();
    }

    /** The value axis's scale (VALUERANGE), as {@link #getValueRange()}. */
    public ValueRangeRecord getValueScale() {
        return getValueRange();
    }

    public void setValueScale(ValueRangeRecord valueRange) {
        setValueRange(valueRange);
    }

    /** The date axis's scale (AXCEXT), as {@link #getTimeUnit()}. */
    public TimeUnitRecord getDateScale() {
        return getTimeUnit();
    }

    public TimeUnitRecord getTimeUnitRecord() {
        return getTimeUnit();
    }

    public void setTimeUnitRecord(TimeUnitRecord timeUnit) {
        setTimeUnit(timeUnit);
    }

    /** The fill of the axis's area (walls, floor), as {@link #getAreaFormat()}. */
    public SpFillRecord getSpFill() {
        return getAreaFormat();
    }

    public void setSpFill(SpFillRecord fill) {
        setAreaFormat(fill);
    }

    /** The font of the tick labels, as {@link #getFont()}. */
    public FontIndexRecord getLabelFormat() {
        return getFont();
    }

    public void setLabelFormat(FontIndexRecord font) {
        setFont(font);
    }

    /**
     * A line of the axis (AXISLINEFORMAT) the reader met last; it also lands in the slot its type names:
     * 0 the axis line, 1 the major gridlines, 2 the minor gridlines, 3 the walls or floor.
     */
    public ChartBorderStyle getBorderStyle() {
        return borderStyle;
    }

    public void setBorderStyle(ChartBorderStyle style) {
        borderStyle = style;
        switch (style == null ? -1 : style.getType()) {
        case 0:
            setAxisLine(style);
            break;
        case 1:
            setMajorGridlines(style);
            break;
        case 2:
            setMinorGridlines(style);
            break;
        case 3:
            setBorder(style);
            break;
        default:
            break;
        }
    }

    /** The axis line's format; null drops the axis line. */
    public void setAxisLineFormat(LineFormatRecord lineFormat) {
        setAxisLine(lineFormat == null ? null : new ChartBorderStyle((short) 0, lineFormat));
    }

    /** The text format the tick labels get when they skip categories (c:tickLblSkip), or null. */
    public TextRecord getIntervalFormat() {
        return intervalFormat;
    }

    public void setIntervalFormat(TextRecord intervalFormat) {
        this.intervalFormat = intervalFormat;
    }

    /** The frame record of the axis's area (walls, floor), or null. */
    public ChartFrameRecord getFrame() {
        return frame;
    }

    public void setFrame(ChartFrameRecord frame) {
        this.frame = frame;
    }

    /** The axis record (AXIS) the reader keeps, or null. */
    public AxisFormatRecord getAxisFormat() {
        return axisFormat;
    }

    public void setAxisFormat(AxisFormatRecord axisFormat) {
        this.axisFormat = axisFormat;
    }

    /** The axis's link to the axis it crosses (c:crossAx): its id is {@link #getCrossAxisId()}. */
    public CrossAxisLink getAxisRecord() {
        return crossAxisLink;
    }

    /** See {@link ChartAxisSettings#getAxisRecord()}. */
    public final class CrossAxisLink {

        public void setAxisId(int axisId) {
            setCrossAxisId(axisId);
        }

        // The axis's scale as an earlier .xlsx chart reader names it (getScaleRecord()).
        /** The axis's orientation: 0 from minimum to maximum, else reversed. */
        public void setOrientation(byte orientation) {
            if (valueRange != null) {
                valueRange.setReversed(orientation != 0);
            } else if (categoryRange != null) {
                categoryRange.setReversed(orientation != 0);
            }
        }

        /** Where the crossing axis crosses: a value, or a category number on a category axis. */
        public void setCrossesAt(double value) {
            if (valueRange != null) {
                valueRange.setCrossValue(value);
            } else if (categoryRange != null) {
                categoryRange.setCrossingPoint((short) value);
            }
        }

        public void setAutoCross(boolean autoCross) {
            if (valueRange != null) {
                valueRange.setAutoCrossValue(autoCross);
            } else if (categoryRange != null) {
                categoryRange.setAutoCross(autoCross);
            }
        }
    }

    // The names an earlier .xlsx chart reader gives the axis's parts.
    private byte[] hiddenPoints;

    /** An axis of a type, made with its AXIS record (the model keeps the type alone). */
    public ChartAxisSettings(Chart chart, short axisType, AxisRecord axisRecord) {
        this(chart, axisType);
    }

    /** An axis of a type, made with its AXIS record and its axis format. */
    public ChartAxisSettings(Chart chart, short axisType, AxisRecord axisRecord, AxisFormatRecord axisFormat) {
        this(chart, axisType);
        this.axisFormat = axisFormat;
    }

    /** The axis's scale: its orientation and crossing, as {@link #getAxisRecord()}. */
    public CrossAxisLink getScaleRecord() {
        return crossAxisLink;
    }

    /** The axis line, as {@link #getAxisLine()}. */
    public ChartBorderStyle getLineFormat() {
        return getAxisLine();
    }

    public void setLineFormat(ChartBorderStyle lineFormat) {
        setAxisLine(lineFormat);
    }

    /** The axis's fill, as {@link #setAreaFormat(SpFillRecord)}. */
    public void setFill(SpFillRecord fill) {
        setAreaFormat(fill);
    }

    /** The count of the categories: the most any series has. */
    @Override
    public short getPointCount() {
        short count = 0;
        for (ChartSeries series : chart.getSeriesList()) {
            count = (short) Math.max(count, series.getSeriesInfo().getCategoryCount());
        }
        return count;
    }

    /** The bits of the hidden categories, made on first use for the categories the chart has. */
    @Override
    public byte[] getFlags() {
        if (hiddenPoints == null) {
            hiddenPoints = new byte[getPointCount() / 8 + 1];
        }
        return hiddenPoints;
    }
}
