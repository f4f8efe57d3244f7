package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.charttype.SurfaceChartType;
import com.tf.cvcalc.doc.chart.rec.charttype.ScatterChartRecord;
import com.tf.cvcalc.doc.chart.rec.charttype.RadarChartType;
import com.tf.cvcalc.doc.chart.rec.charttype.OfPieChartType;
import com.tf.cvcalc.doc.chart.rec.charttype.LineChartType;
import com.tf.cvcalc.doc.chart.rec.charttype.FilledRadarChartType;
import com.tf.cvcalc.doc.chart.rec.charttype.DefaultChartType;
import com.tf.cvcalc.doc.chart.rec.charttype.BubbleChartType;
import com.tf.cvcalc.doc.chart.rec.charttype.BarChartType;
import com.tf.cvcalc.doc.chart.rec.charttype.AreaChartType;
import com.tf.cvcalc.doc.chart.rec.RawBytesRecord;
import com.tf.cvcalc.doc.chart.rec.ChartTypeParamsRecord;
import com.tf.cvcalc.doc.chart.rec.ChartGroupInfoRecord;
import com.tf.cvcalc.doc.chart.rec.CategoryRecord;
import java.util.ArrayList;

import com.tf.cvcalc.doc.chart.rec.Chart3DRecord;
import com.tf.cvcalc.doc.chart.rec.ChartFormatRecord;
import com.tf.cvcalc.doc.chart.rec.charttype.ChartTypeRecord;

/**
 * A chart group: series of one chart type drawn on one axis group, with the type record, the group's default
 * data format, its 3-D settings, its legend and its drop, high-low and series lines and up/down bars.
 */
public class ChartGroup {

    private final Chart chart;

    private final ChartFormatRecord chartFormat = new ChartFormatRecord();

    private ChartTypeRecord chartType;

    private byte groupType;

    private ChartAxisGroup axisGroup;

    private Chart3DRecord chart3D;

    private ChartLegend legend;

    private ChartLineGroup dropLines;

    private ChartLineGroup hiLowLines;

    private ChartLineGroup seriesLines;

    private ChartUpDownBars upBars;

    private ChartUpDownBars downBars;

    private boolean enabled;

    private AxisGroup categoryAxisGroup;

    private AxisGroup valueAxisGroup;

    private final ArrayList<SeriesSet> seriesSets = new ArrayList<SeriesSet>();

    private CategoryRecord categories;

    private byte typeVariant;

    private final Records records = new Records();

    private TextPane labelGroup;

    private SeriesSet seriesSet;

    public ChartGroup(Chart chart) {
        this.chart = chart;
    }

    public Chart getChart() {
        return chart;
    }

    /**
     * @return the group's format record: its drawing order and whether its points vary in colour
     */
    public ChartFormatRecord getChartFormat() {
        return chartFormat;
    }

    /**
     * @return the type record: bar, line, pie, area, scatter, radar, surface ...
     */
    public ChartTypeRecord getChartType() {
        return chartType;
    }

    public void setChartType(ChartTypeRecord chartType) {
        this.chartType = chartType;
    }

    /**
     * @return the reader's code for the group's type and grouping (0 bar, 1 stacked bar, 2 line, ...)
     */
    public byte getGroupType() {
        return groupType;
    }

    public void setGroupType(byte groupType) {
        this.groupType = groupType;
    }

    /**
     * @return the default data format of the group's series
     */
    public ChartAxisGroup getAxisGroup() {
        return axisGroup;
    }

    public void setAxisGroup(ChartAxisGroup axisGroup) {
        this.axisGroup = axisGroup;
    }

    public Chart3DRecord getChart3D() {
        return chart3D;
    }

    public void setChart3D(Chart3DRecord chart3D) {
        this.chart3D = chart3D;
    }

    /**
     * @return whether the group is drawn in 3-D (it has 3-D settings)
     */
    public boolean is3D() {
        return chart3D != null;
    }

    public ChartLegend getLegend() {
        return legend;
    }

    public void setLegend(ChartLegend legend) {
        this.legend = legend;
    }

    public ChartLineGroup getDropLines() {
        return dropLines;
    }

    public void setDropLines(ChartLineGroup dropLines) {
        this.dropLines = dropLines;
    }

    public ChartLineGroup getHiLowLines() {
        return hiLowLines;
    }

    public void setHiLowLines(ChartLineGroup hiLowLines) {
        this.hiLowLines = hiLowLines;
    }

    public ChartLineGroup getSeriesLines() {
        return seriesLines;
    }

    public void setSeriesLines(ChartLineGroup seriesLines) {
        this.seriesLines = seriesLines;
    }

    public ChartUpDownBars getUpBars() {
        return upBars;
    }

    public void setUpBars(ChartUpDownBars upBars) {
        this.upBars = upBars;
    }

    public ChartUpDownBars getDownBars() {
        return downBars;
    }

    public void setDownBars(ChartUpDownBars downBars) {
        this.downBars = downBars;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVaryColors(boolean varyColors) {
        chartFormat.setVaryColors(varyColors);
    }

    /**
     * @return the default text of the group's data labels (DEFAULTTEXT 0), or null
     */
    public AxisGroup getCategoryAxisGroup() {
        return categoryAxisGroup;
    }

    /**
     * @param categoryAxisGroup the default text of the group's data labels (DEFAULTTEXT 0)
     */
    public void setCategoryAxisGroup(AxisGroup categoryAxisGroup) {
        this.categoryAxisGroup = categoryAxisGroup;
    }

    /**
     * @param valueAxisGroup the default text of the group's percentage labels (DEFAULTTEXT 1)
     */
    public void setValueAxisGroup(AxisGroup valueAxisGroup) {
        this.valueAxisGroup = valueAxisGroup;
    }

    /**
     * @param seriesSet future records of the group
     */
    public void addSeriesSet(SeriesSet seriesSet) {
        seriesSets.add(seriesSet);
    }

    /**
     * A chart group with the format its CHARTFORMAT record gives.
     */
    public ChartGroup(Chart chart, ChartGroupInfoRecord info) {
        this(chart);
        chartFormat.setVaryColors(info.isVaryColors());
        chartFormat.setDrawingOrder(info.getDrawingOrder());
    }

    public void setTypeParams(ChartTypeParamsRecord typeParams) {
        setChart3D(typeParams);
    }

    public boolean isThreeDimensional() {
        return is3D();
    }

    /** A group is drawn in 3-D when it has 3-D settings: made here when it has none yet. */
    public void setThreeDimensional(boolean threeDimensional) {
        if (!threeDimensional) {
            setChart3D(null);
        } else if (getChart3D() == null) {
            setChart3D(new Chart3DRecord());
        }
    }

    public void setBarType(BarChartType type) {
        setChartType(type);
    }

    /** The .xls reader's name for the type record of a scatter or bubble group (SCATTER). */
    public void setPieType(ScatterChartRecord type) {
        setChartType(type);
    }

    public void setAreaType(AreaChartType type) {
        setChartType(type);
    }

    /** The .xls reader's name for the type record of a pie or doughnut group (PIE). */
    public void setDefaultType(DefaultChartType type) {
        setChartType(type);
    }

    public void setLineType(LineChartType type) {
        setChartType(type);
    }

    public void setSurfaceType(SurfaceChartType type) {
        setChartType(type);
    }

    /** The .xls reader's name for the type record of a filled radar group (RADARAREA). */
    public void setRadarType(RadarChartType type) {
        FilledRadarChartType filled = new FilledRadarChartType();
        filled.setShowAxisLabels(type.isShowAxisLabels());
        setChartType(filled);
    }

    /** The .xls reader's name for the type record of a radar group (RADAR). */
    public void setStockType(RadarChartType type) {
        setChartType(type);
    }

    /** The .xls reader's name for the type record of a bar-of-pie or pie-of-pie group (BOPPOP). */
    public void setBubbleType(BubbleChartType type) {
        setChartType(type);
    }

    /** The points of a bar-of-pie or pie-of-pie group's second plot (BOPPOPCUSTOM). */
    public void setRawBytes(RawBytesRecord raw) {
        if (getChartType() instanceof OfPieChartType) {
            ((OfPieChartType) getChartType()).setCustomSplit(raw.getData());
        }
    }

    /** The default data format of the group's series. */
    public void addAxisGroup(ChartAxisGroup axisGroup) {
        setAxisGroup(axisGroup);
    }

    public void setHiLoLines(ChartLineGroup hiLoLines) {
        setHiLowLines(hiLoLines);
    }

    /**
     * @param categories the series the group draws (SERIESLIST)
     */
    public void setCategories(CategoryRecord categories) {
        this.categories = categories;
    }

    /**
     * @param typeVariant the .xls reader's variant of the group's type: 4 for a 3-D group
     */
    public void setTypeVariant(byte typeVariant) {
        this.typeVariant = typeVariant;
    }

    /** Whether both axes of the group are value axes (a scatter or bubble group). */
    public boolean isValueRangeType() {
        return getChartType() instanceof ScatterChartRecord;
    }

    // The names the .xlsx chart reader's handlers give the chart group's parts.

    /** The group's type record, as {@link #getChartType()}. */
    public ChartTypeRecord getChartTypeRecord() {
        return getChartType();
    }

    public void add(ChartTypeRecord chartType) {
        setChartType(chartType);
    }

    /** The group's type code (see {@link #setGroupType(byte)}). */
    public void setChartType(byte groupType) {
        setGroupType(groupType);
    }

    public void setType(byte groupType) {
        setGroupType(groupType);
    }

    public void setTypeCode(byte groupType) {
        setGroupType(groupType);
    }

    public void setObjectType(byte groupType) {
        setGroupType(groupType);
    }

    /** The group's own record (CHARTFORMAT: drawing order, vary colours), as {@link #getChartFormat()}. */
    public ChartFormatRecord getGroupRecord() {
        return getChartFormat();
    }

    public ChartFormatRecord getFormat() {
        return getChartFormat();
    }

    public ChartFormatRecord getOrderInfo() {
        return getChartFormat();
    }

    public ChartFormatRecord getOption() {
        return getChartFormat();
    }

    /** The group's 3-D settings, as {@link #setChart3D(Chart3DRecord)}. */
    public void setStyle(Chart3DRecord chart3D) {
        setChart3D(chart3D);
    }

    public void setView3D(Chart3DRecord chart3D) {
        setChart3D(chart3D);
    }

    public void setFormat(Chart3DRecord chart3D) {
        setChart3D(chart3D);
    }

    public void setTypeFormat(Chart3DRecord chart3D) {
        setChart3D(chart3D);
    }

    public void set3D(boolean threeDimensional) {
        setThreeDimensional(threeDimensional);
    }

    /** The default data format of the group's series, as {@link #getAxisGroup()}. */
    public ChartAxisGroup getDefaultFormat() {
        return getAxisGroup();
    }

    public ChartAxisGroup getSeriesFormat() {
        return getAxisGroup();
    }

    public void setDefaultFormat(ChartAxisGroup format) {
        setAxisGroup(format);
    }

    public void add(ChartAxisGroup format) {
        setAxisGroup(format);
    }

    public void setHighLowLines(ChartLineGroup lines) {
        setHiLowLines(lines);
    }

    /** Records the group holds beside its formats (an invert-if-negative default ...). */
    public Records getRecords() {
        return records;
    }

    public Records getSubRecords() {
        return records;
    }

    /** See {@link ChartGroup#getRecords()}; its format is the record of the group's default data format. */
    public final class Records extends ArrayList<Object> {

        private static final long serialVersionUID = 1L;

        public com.tf.cvcalc.doc.chart.rec.DataFormatRecord getFormat() {
            return getAxisGroup().getDataFormatRecord();
        }
    }

    /** The text pane of the group's data labels, or null. */
    public TextPane getLabelGroup() {
        return labelGroup;
    }

    public void setLabelGroup(TextPane labelGroup) {
        this.labelGroup = labelGroup;
    }

    /** The series set of the group's data labels, or null. */
    public SeriesSet getSeriesSet() {
        return seriesSet;
    }

    public void setSeriesSet(SeriesSet seriesSet) {
        this.seriesSet = seriesSet;
    }

    public void setChartTypeRecord(ChartTypeRecord chartType) {
        setChartType(chartType);
    }

    // The names an earlier .xlsx chart reader gives the group's parts.
    /** The group's format, as the group itself: its record is {@link #getGroupRecord()}. */
    public ChartGroup getGroupFormat() {
        return this;
    }

    /** Takes over the format flags and options of a group record. */
    public void setGroupRecord(com.tf.cvcalc.doc.chart.rec.ChartGroupRecord record) {
        chartFormat.setFormatFlags(record.getFormatFlags());
        chartFormat.setFormatOptions(record.getFormatOptions());
    }

    /** The group's display options, as the group itself ({@link #isFlat()}). */
    public ChartGroup getDisplayOptions() {
        return this;
    }

    /** Whether the group is drawn flat, not in 3-D. */
    public boolean isFlat() {
        return !is3D();
    }

    /** The layout of a bar group's bars: its bar chart type. */
    public BarChartType getLayout() {
        return (BarChartType) getChartType();
    }

    /** The group's series information, as {@link #getChartFormat()} (its order). */
    public ChartFormatRecord getSeriesInfo() {
        return getChartFormat();
    }

    /** The group's data labels, as {@link #getLabelGroup()} (made on first use). */
    public TextPane getLabels() {
        if (getLabelGroup() == null) {
            setLabelGroup(new TextPane());
        }
        return getLabelGroup();
    }
}
