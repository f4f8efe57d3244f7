package com.tf.cvcalc.doc.chart;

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

    private final ArrayList<ChartGroup> chartGroups = new ArrayList<ChartGroup>();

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
}
