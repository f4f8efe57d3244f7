package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.AxesUsedRecord;
import com.tf.cvcalc.doc.chart.rec.GroupLinkRecord;
import com.tf.cvcalc.doc.chart.rec.ProtectionRecord;
import java.util.ArrayList;

import com.tf.cvcalc.doc.ChartContent;
import com.tf.cvcalc.doc.Sheet;
import com.tf.drawing.DrawingShape;
import com.tf.cvcalc.doc.chart.rec.LinkedDataRecord;
import com.tf.cvcalc.doc.chart.rec.ObjectLinkRecord;
import com.tf.cvcalc.doc.chart.rec.SheetPropsRecord;

/**
 * A chart, as both chart readers fill it: the axis groups (primary and secondary) with their chart groups
 * and axes, the series with their references, formats and cached values, the texts (title, data labels),
 * the legend, the data table and the chart area.
 */
public class Chart implements ChartContent, com.tf.cvcalc.doc.ChartDocument {

    private Sheet sheet;

    private final ArrayList<ChartDocument> axisGroups = new ArrayList<ChartDocument>();

    private final ArrayList<ChartSeries> seriesList = new ArrayList<ChartSeries>();

    private final ArrayList<ChartTrendline> trendlines = new ArrayList<ChartTrendline>();

    private final ArrayList<ChartSeries> errorBars = new ArrayList<ChartSeries>();

    /** Texts linked to chart objects by their object link: data labels and the texts of series. */
    private final ArrayList<Axis> texts = new ArrayList<Axis>();

    private Axis title;

    private Axis defaultText;

    private ChartTextProperties plotAreaFrame;

    private final AxesUsedRecord axesUsed = new AxesUsedRecord();

    private Legend dataTable;

    private final TextPane legendPane = new TextPane();

    private ChartArea chartArea;

    private final SheetPropsRecord sheetProperties = new ProtectionRecord();

    private ChartDataSource dataSource;

    private short defaultFontIndex;

    private Object anchor;

    private final GroupLinkRecord groupLink = new GroupLinkRecord();

    private Axis unitsLabel;

    private AxisGroup xAxisGroup;

    private AxisGroup yAxisGroup;

    private boolean groupLabels;

    private final ArrayList<SeriesSet> seriesSets = new ArrayList<SeriesSet>();

    private final ArrayList<DrawingShape> escherShapes = new ArrayList<DrawingShape>();

    /**
     * Creates an empty chart.
     */
    public Chart() {
        chartArea = new ChartArea(this);
        defaultText = new Axis(this);
    }

    /**
     * Creates an empty chart of a sheet.
     *
     * @param sheet the sheet the chart belongs to
     */
    public Chart(Sheet sheet) {
        this();
        this.sheet = sheet;
    }

    public Sheet getSheet() {
        return sheet;
    }

    public ArrayList<ChartDocument> getAxisGroups() {
        return axisGroups;
    }

    /**
     * @param index 0 for the primary axis group, 1 for the secondary one
     * @return the axis group, or null when there is none at the index
     */
    public ChartDocument getAxisGroup(int index) {
        return index >= 0 && index < axisGroups.size() ? axisGroups.get(index) : null;
    }

    public void addAxisGroup(ChartDocument axisGroup) {
        axisGroups.add(axisGroup);
    }

    /**
     * Returns a chart group by its drawing order; a group whose order is not set is found by its position over
     * all axis groups, primary first.
     *
     * @param index the chart group index
     * @return the chart group, or null
     */
    public ChartGroup getChartGroup(int index) {
        ArrayList<ChartGroup> groups = getChartGroups();
        for (ChartGroup group : groups) {
            if (group.getChartFormat().getDrawingOrder() == index) {
                return group;
            }
        }
        return index >= 0 && index < groups.size() ? groups.get(index) : null;
    }

    /**
     * @return the chart groups of every axis group, primary first
     */
    public ArrayList<ChartGroup> getChartGroups() {
        ArrayList<ChartGroup> groups = new ArrayList<ChartGroup>();
        for (ChartDocument axisGroup : axisGroups) {
            groups.addAll(axisGroup.getChartGroups());
        }
        return groups;
    }

    public ArrayList<ChartSeries> getSeriesList() {
        return seriesList;
    }

    public int getSeriesCount() {
        return seriesList.size();
    }

    public ChartSeries getSeries(int index) {
        return seriesList.get(index);
    }

    /**
     * Adds a series and gives it the next series index.
     *
     * @param series the series
     */
    public void addSeries(ChartSeries series) {
        series.setSeriesIndex(seriesList.size());
        seriesList.add(series);
    }

    /**
     * @param chartGroupIndex a chart group index
     * @return the series drawn by that chart group
     */
    public ArrayList<ChartSeries> getSeriesByGroup(int chartGroupIndex) {
        ArrayList<ChartSeries> list = new ArrayList<ChartSeries>();
        for (ChartSeries series : seriesList) {
            if (series.getChartGroupIndex() == chartGroupIndex) {
                list.add(series);
            }
        }
        return list;
    }

    public ArrayList<ChartTrendline> getTrendlines() {
        return trendlines;
    }

    public ChartTrendline getTrendline(int index) {
        return trendlines.get(index);
    }

    public ArrayList<ChartSeries> getErrorBars() {
        return errorBars;
    }

    public ChartSeries getErrorBar(int index) {
        return errorBars.get(index);
    }

    public Axis getTitle() {
        return title;
    }

    public void setTitle(Axis title) {
        this.title = title;
    }

    public Axis getDefaultText() {
        return defaultText;
    }

    public ArrayList<Axis> getTexts() {
        return texts;
    }

    public void addText(Axis text) {
        texts.add(text);
    }

    /**
     * Adds a data label: a text linked to a series or a data point.
     *
     * @param label the label
     */
    public void addDataLabel(Axis label) {
        texts.add(label);
    }

    /**
     * Finds the data label of a series or of one of its points.
     *
     * @param seriesIndex the series index
     * @param pointIndex the point index, or -1 for the labels of the whole series
     * @return the label, or null
     */
    public Axis getDataLabel(int seriesIndex, int pointIndex) {
        for (Axis text : texts) {
            ObjectLinkRecord link = text.getObjectLink();
            if (link != null && link.getLinkType() == ObjectLinkRecord.DATA_LABEL
                    && link.getSeriesIndex() == seriesIndex && link.getPointIndex() == pointIndex) {
                return text;
            }
        }
        return null;
    }

    /**
     * @return the legend, which the first chart group holds, or null
     */
    public ChartLegend getLegend() {
        ChartGroup group = getChartGroup(0);
        return group == null ? null : group.getLegend();
    }

    public TextPane getLegendPane() {
        return legendPane;
    }

    public Legend getDataTable() {
        return dataTable;
    }

    public void setDataTable(Legend dataTable) {
        this.dataTable = dataTable;
    }

    public ChartArea getChartArea() {
        return chartArea;
    }

    public void setChartArea(ChartArea chartArea) {
        this.chartArea = chartArea;
    }

    public SheetPropsRecord getSheetProperties() {
        return sheetProperties;
    }

    public ChartDataSource getDataSource() {
        return dataSource;
    }

    public void setDataSource(ChartDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public short getDefaultFontIndex() {
        return defaultFontIndex;
    }

    public void setDefaultFontIndex(short defaultFontIndex) {
        this.defaultFontIndex = defaultFontIndex;
    }

    public Object getAnchor() {
        return anchor;
    }

    public void setAnchor(Object anchor) {
        this.anchor = anchor;
    }

    /**
     * @return the chart-wide format: the chart area with its frame, the zoom of the texts and the plot growth
     */
    public ChartArea getChartFormat() {
        return getChartArea();
    }

    public void addChartDocument(ChartDocument axisGroup) {
        addAxisGroup(axisGroup);
    }

    /** Takes the cells of the cached values (DIMENSIONS) as the chart's data source. */
    public void addLink(ChartLink link) {
        setDataSource(link);
    }

    /**
     * @return the cached values, or null before the cells they come from are known
     */
    public ChartDataSource getDataCache() {
        return getDataSource();
    }

    /**
     * @return the number of axis groups the chart uses (AXESUSED)
     */
    public GroupLinkRecord getGroupLink() {
        return groupLink;
    }

    /**
     * @return the chart sheet properties as the .xls reader fills them
     */
    public ProtectionRecord getProtection() {
        return (ProtectionRecord) sheetProperties;
    }

    /**
     * @param legend the data table (DAT)
     */
    public void setLegend(Legend legend) {
        setDataTable(legend);
    }

    /**
     * @param unitsLabel the label of the value axis' display units
     */
    public void setUnitsLabel(Axis unitsLabel) {
        this.unitsLabel = unitsLabel;
    }

    /**
     * @return the default text of all texts of the chart (DEFAULTTEXT 2)
     */
    public AxisGroup getXAxisGroup() {
        return xAxisGroup;
    }

    public void setXAxisGroup(AxisGroup xAxisGroup) {
        this.xAxisGroup = xAxisGroup;
    }

    /**
     * @return the default text of the axis labels (DEFAULTTEXT 3)
     */
    public AxisGroup getYAxisGroup() {
        return yAxisGroup;
    }

    public void setYAxisGroup(AxisGroup yAxisGroup) {
        this.yAxisGroup = yAxisGroup;
    }

    /**
     * @param seriesSet future records of the chart
     */
    public void addSeriesSet(SeriesSet seriesSet) {
        seriesSets.add(seriesSet);
    }

    /**
     * @param shape a shape drawn on the chart
     */
    public void addEscherShape(DrawingShape shape) {
        escherShapes.add(shape);
    }

    /**
     * Names the chart's type by its first chart group: column, bar, line, pie, doughnut, area, scatter,
     * bubble, radar, surface, stock or ofPie.
     *
     * @return the type name, or "empty" for a chart without chart groups
     */
    public String getTypeName() {
        ChartGroup group = getChartGroup(0);
        return group == null || group.getChartType() == null ? "empty" : group.getChartType().getTypeName();
    }

    @Override
    public String getSummary() {
        StringBuilder summary = new StringBuilder(getTypeName());
        summary.append(", ").append(getSeriesCount()).append(" series");
        if (getSeriesCount() > 0) {
            LinkedDataRecord values = getSeries(0).getValueRef();
            if (values != null && values.getText() != null) {
                summary.append(", ").append(values.getText());
            }
        }
        return summary.toString();
    }

    // The names the .xlsx chart reader's handlers give the chart's parts.

    /** The trendlines: the series a chart adds to its own (the reader's "auxiliary series"). */
    public ArrayList<ChartTrendline> getAuxiliarySeriesList() {
        return getTrendlines();
    }

    public ChartTrendline getAuxiliarySeries(int index) {
        return getTrendline(index);
    }

    public ArrayList<ChartTrendline> getTrendlineSeriesList() {
        return getTrendlines();
    }

    public ArrayList<ChartSeries> getErrorBarSeriesList() {
        return getErrorBars();
    }

    public ChartSeries getErrorBarSeries(int index) {
        return getErrorBar(index);
    }

    /** An axis group (the axis parent), as {@link #getAxisGroup(int)}. */
    public ChartDocument getAxisParent(int index) {
        return getAxisGroup(index);
    }

    public ChartDocument getChart(int index) {
        return getAxisGroup(index);
    }

    public ChartDocument getChartDocument(int index) {
        return getAxisGroup(index);
    }

    public ChartDocument getDocument(int index) {
        return getAxisGroup(index);
    }

    public ChartDocument getAxisSet(int index) {
        return getAxisGroup(index);
    }

    public int getAxisSetCount() {
        return getAxisGroups().size();
    }

    public ChartSeries getSeriesAt(int index) {
        return getSeries(index);
    }

    public ChartSeries getSeriesEntry(int index) {
        return getSeries(index);
    }

    /** The data label of a whole series, or null. */
    public Axis getSeriesFormat(int seriesIndex) {
        return getDataLabel(seriesIndex, -1);
    }

    public Axis findSeriesAxis(int seriesIndex) {
        return getDataLabel(seriesIndex, -1);
    }

    public Axis findPointAxis(int seriesIndex, int pointIndex) {
        return getDataLabel(seriesIndex, pointIndex);
    }

    public void addAxis(Axis label) {
        addDataLabel(label);
    }

    /** The chart's title, as {@link #getTitle()}. */
    public Axis getMainAxis() {
        return getTitle();
    }

    public void setMainAxis(Axis title) {
        setTitle(title);
    }

    /** The chart's default text (a text the chart space gives its texts' defaults in). */
    public void addPlot(Axis text) {
        defaultText = text;
    }

    /** The frame of the chart area. */
    public ChartTextProperties getChartAreaFrame() {
        return getChartArea().getFrame();
    }

    /** The frame of the plot area as the chart space sets its defaults (made on first use). */
    public ChartTextProperties getPlotAreaFrame() {
        if (plotAreaFrame == null) {
            plotAreaFrame = new ChartFrame(this);
        }
        return plotAreaFrame;
    }

    /** The count of axis groups in use (AXESUSED). */
    public AxesUsedRecord getAxesUsed() {
        return axesUsed;
    }

    // The .xlsx chart reader builds its texts as ChartText; they are Axis objects (see Axis).

    public void addText(ChartText text) {
        addText((Axis) text);
    }

    public void setTitle(ChartText title) {
        setTitle((Axis) title);
    }

    public void addDataLabel(ChartText label) {
        addDataLabel((Axis) label);
    }

    /** Whether a chart group gives its series default data labels (a chart-level c:dLbls was read). */
    public boolean isGroupLabels() {
        return groupLabels;
    }

    public void setGroupLabels(boolean groupLabels) {
        this.groupLabels = groupLabels;
    }

    // The names an earlier .xlsx chart reader gives the chart's parts.
    /** Every axis of the chart, axis group by axis group (category, value, then series axis). */
    public ArrayList<ChartAxisSettings> getAxes() {
        ArrayList<ChartAxisSettings> axes = new ArrayList<ChartAxisSettings>();
        for (ChartDocument axisGroup : axisGroups) {
            for (ChartAxisSettings axis : new ChartAxisSettings[] {axisGroup.getCategoryAxis(), axisGroup.getValueAxis(),
                    axisGroup.getSeriesAxis()}) {
                if (axis != null) {
                    axes.add(axis);
                }
            }
        }
        return axes;
    }

    public ChartAxisSettings getAxis(int index) {
        return getAxes().get(index);
    }

    /** The count of axis groups, as {@link #getAxisSetCount()}. */
    public int getChartDocumentCount() {
        return getAxisSetCount();
    }

    /** The text read last (title, axis title or data label), or null. */
    public Axis getCurrentAxis() {
        return getTexts().isEmpty() ? null : getTexts().get(getTexts().size() - 1);
    }

    /** The series' data formats, series by series. */
    public ArrayList<ChartAxisGroup> getSeriesFormats() {
        ArrayList<ChartAxisGroup> formats = new ArrayList<ChartAxisGroup>();
        for (ChartSeries series : seriesList) {
            formats.add(series.getDataFormat());
        }
        return formats;
    }

    /** The series a chart group draws, as {@link #getSeriesByGroup(int)}. */
    public ArrayList<ChartSeries> getSeriesList(int chartGroupIndex) {
        return getSeriesByGroup(chartGroupIndex);
    }

    private DrawingShape userShapes;

    /** The drawing of the chart's user shapes, or null. */
    @Override
    public DrawingShape getDrawingManager() {
        return userShapes;
    }

    @Override
    public void setDrawingManager(DrawingShape drawing) {
        userShapes = drawing;
    }
}
