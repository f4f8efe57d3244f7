package com.tf.cvcalc.doc.chart;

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

    private short[] seriesIndexes;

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
     * @param seriesIndexes the indexes of the series the group draws (SERIESLIST)
     */
    public void setSeriesIndexes(short[] seriesIndexes) {
        this.seriesIndexes = seriesIndexes;
    }
}
