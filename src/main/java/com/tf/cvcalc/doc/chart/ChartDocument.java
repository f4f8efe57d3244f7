package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.NumberFormatRecord;

import java.util.ArrayList;

import com.tf.cvcalc.doc.chart.rec.AxisParentRecord;
import com.tf.cvcalc.doc.chart.rec.PositionRecord;

/**
 * An axis group of a chart (the primary or the secondary one): its axes, their titles, its plot area and the
 * chart groups drawn on it.
 */
public class ChartDocument {

    private final Chart chart;

    private final AxisParentRecord axisGroupRecord = new AxisParentRecord();

    private final PositionRecord position = new PositionRecord();

    private ChartTextProperties plotArea;

    private ChartAxisSettings categoryAxis;

    private ChartAxisSettings valueAxis;

    private ChartAxisSettings seriesAxis;

    private Axis categoryAxisTitle;

    private Axis valueAxisTitle;

    private Axis seriesAxisTitle;

    private NumberFormatRecord categoryNumberFormat;
    
    private NumberFormatRecord valueNumberFormat;
    
    private final AxisOptions axisOptions = new AxisOptions();

    private final ArrayList<ChartGroup> chartGroups = new ArrayList<ChartGroup>();

    private final ArrayList<com.tf.cvcalc.doc.chart.rec.AttachedLabelRecord> splitRecords = new ArrayList<>();

    public ChartDocument(Chart chart) {
        this.chart = chart;
    }

    public Chart getChart() {
        return chart;
    }

    /**
     * @return the position of the plot area (POS)
     */
    public PositionRecord getPosition() {
        return position;
    }

    public AxisParentRecord getAxisGroupRecord() {
        return axisGroupRecord;
    }

    public ChartTextProperties getPlotArea() {
        return plotArea;
    }

    public void setPlotArea(ChartTextProperties plotArea) {
        this.plotArea = plotArea;
    }

    public ChartAxisSettings getCategoryAxis() {
        return categoryAxis;
    }

    public void setCategoryAxis(ChartAxisSettings categoryAxis) {
        this.categoryAxis = categoryAxis;
    }

    public ChartAxisSettings getValueAxis() {
        return valueAxis;
    }

    public void setValueAxis(ChartAxisSettings valueAxis) {
        this.valueAxis = valueAxis;
    }

    public ChartAxisSettings getSeriesAxis() {
        return seriesAxis;
    }

    public void setSeriesAxis(ChartAxisSettings seriesAxis) {
        this.seriesAxis = seriesAxis;
    }

    public Axis getCategoryAxisTitle() {
        return categoryAxisTitle;
    }

    public void setCategoryAxisTitle(Axis categoryAxisTitle) {
        this.categoryAxisTitle = categoryAxisTitle;
    }

    public Axis getValueAxisTitle() {
        return valueAxisTitle;
    }

    public void setValueAxisTitle(Axis valueAxisTitle) {
        this.valueAxisTitle = valueAxisTitle;
    }

    public Axis getSeriesAxisTitle() {
        return seriesAxisTitle;
    }

    public void setSeriesAxisTitle(Axis seriesAxisTitle) {
        this.seriesAxisTitle = seriesAxisTitle;
    }

    public ArrayList<ChartGroup> getChartGroups() {
        return chartGroups;
    }

    public ChartGroup getChartGroup(int index) {
        return chartGroups.get(index);
    }

    public void addChartGroup(ChartGroup group) {
        chartGroups.add(group);
    }

    /**
     * @return whether a chart group of this axis group is drawn in 3-D
     */
    public boolean is3D() {
        for (ChartGroup group : chartGroups) {
            if (group.is3D()) {
                return true;
            }
        }
        return false;
    }

    /** The AXISPARENT record: the axis group's index and the rectangle of its plot area. */
    public AxisParentRecord getInfo() {
        return getAxisGroupRecord();
    }

    public void setFrame(ChartTextProperties frame) {
        setPlotArea(frame);
    }

    /**
     * Sets an axis by its type.
     *
     * @param type 0 the category axis, 1 the value axis, 2 the series axis
     */
    public void setAxisSettings(byte type, ChartAxisSettings axis) {
        if (type == 0) {
            setCategoryAxis(axis);
        } else if (type == 1) {
            setValueAxis(axis);
        } else {
            setSeriesAxis(axis);
        }
    }

    /**
     * @return the category axis, whose scaling is a category range or, in a scatter group, a value range
     */
    public ChartAxisSettings getAxisSettings() {
        return getCategoryAxis();
    }

    // The names the .xlsx chart reader's handlers give the axis group's parts.

    /** The frame of the plot area, as {@link #getPlotArea()}. */
    public ChartTextProperties getPlotFrame() {
        return getPlotArea();
    }

    public void setPlotFrame(ChartTextProperties frame) {
        setPlotArea(frame);
    }

    /** A chart group, by drawing order within the axis group, as {@link #getChartGroup(int)}. */
    public ChartGroup getChartFormat(int index) {
        return getChartGroup(index);
    }

    public ArrayList<ChartGroup> getChartFormats() {
        return getChartGroups();
    }

    public ChartGroup getFormat(int index) {
        return getChartGroup(index);
    }

    public ArrayList<ChartGroup> getFormats() {
        return getChartGroups();
    }

    public ChartGroup getGroup(int index) {
        return getChartGroup(index);
    }

    public ArrayList<ChartGroup> getGroups() {
        return getChartGroups();
    }

    public ArrayList<ChartGroup> getGroupList() {
        return getChartGroups();
    }

    public ChartGroup getChartGroupAt(int index) {
        return getChartGroup(index);
    }

    public void addChartFormat(ChartGroup group) {
        addChartGroup(group);
    }

    public void addGroup(ChartGroup group) {
        addChartGroup(group);
    }

    /** The 3-D settings of the axis group: those of its last chart group. */
    public com.tf.cvcalc.doc.chart.rec.Chart3DRecord getChart3D() {
        return chartGroups.isEmpty() ? null : chartGroups.get(chartGroups.size() - 1).getChart3D();
    }

    /** The default data format of the axis group's last chart group. */
    public ChartAxisGroup getDefaultDataFormat() {
        return chartGroups.isEmpty() ? null : chartGroups.get(chartGroups.size() - 1).getAxisGroup();
    }

    /** The points of a pie of pie that go to the second pie (c:custSplit). */
    public void addLabelRecord(com.tf.cvcalc.doc.chart.rec.AttachedLabelRecord record) {
        splitRecords.add(record);
    }

    public ArrayList<com.tf.cvcalc.doc.chart.rec.AttachedLabelRecord> getLabelRecords() {
        return splitRecords;
    }

    /** The up bars of the axis group's last chart group, or null. */
    public ChartUpDownBars getUpBars() {
        return chartGroups.isEmpty() ? null : chartGroups.get(chartGroups.size() - 1).getUpBars();
    }

    public ChartUpDownBars getDownBars() {
        return chartGroups.isEmpty() ? null : chartGroups.get(chartGroups.size() - 1).getDownBars();
    }

    public void add(ChartGroup group) {
        addChartGroup(group);
    }

    /** The number format of the series' cached categories (made on first use). */
    public NumberFormatRecord getCategoryNumberFormat() {
        if (categoryNumberFormat == null) {
            categoryNumberFormat = new NumberFormatRecord((short) 0);
        }
        return categoryNumberFormat;
    }

    /** The number format of the series' cached values (made on first use). */
    public NumberFormatRecord getValueNumberFormat() {
        if (valueNumberFormat == null) {
            valueNumberFormat = new NumberFormatRecord((short) 0);
        }
        return valueNumberFormat;
    }

    /** Whether the cached categories and values are dates (0) or numbers (1). */
    public AxisOptions getAxisOptions() {
        return axisOptions;
    }

    /** See {@link ChartDocument#getAxisOptions()}. */
    public static final class AxisOptions {

        private short categoryOption = 1;

        private short valueOption = 1;

        public short getCategoryOption() {
            return categoryOption;
        }

        public void setCategoryOption(short categoryOption) {
            this.categoryOption = categoryOption;
        }

        public short getValueOption() {
            return valueOption;
        }

        public void setValueOption(short valueOption) {
            this.valueOption = valueOption;
        }
    }

    public void setCategoryAxisTitle(ChartText title) {
        setCategoryAxisTitle((Axis) title);
    }

    public void setValueAxisTitle(ChartText title) {
        setValueAxisTitle((Axis) title);
    }

    public void setSeriesAxisTitle(ChartText title) {
        setSeriesAxisTitle((Axis) title);
    }

    /** Series lines (c:serLines) go to the axis group's last chart group. */
    public void addChartGroup(ChartLineGroup seriesLines) {
        if (!chartGroups.isEmpty()) {
            chartGroups.get(chartGroups.size() - 1).setSeriesLines(seriesLines);
        }
    }
}
