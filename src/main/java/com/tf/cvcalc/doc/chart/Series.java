package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.TrendlineRec;

import com.tf.cvcalc.doc.chart.rec.ErrorBarRecord;
import java.util.ArrayList;

import com.tf.cvcalc.doc.chart.rec.LinkedDataRecord;
import com.tf.cvcalc.doc.chart.rec.SeriesRecord;
import com.tf.cvcalc.doc.chart.rec.SeriesTextRecord;

/**
 * A series of a chart: the references of its name, categories, values and bubble sizes, its name text, its
 * default data format and the formats of single points, and the chart group that draws it. The readers make
 * {@link ChartSeries} objects.
 */
public class Series {

    private final Chart chart;

    private final SeriesRecord seriesInfo = new SeriesRecord();

    private LinkedDataRecord titleRef;

    private LinkedDataRecord valueRef;

    private LinkedDataRecord categoryRef;

    private LinkedDataRecord bubbleSizeRef;

    private SeriesTextRecord nameText;

    private ChartAxisGroup dataFormat;

    private final ArrayList<ChartAxisGroup> dataPointFormats = new ArrayList<ChartAxisGroup>();

    private final ArrayList<LegendEntry> legendEntries = new ArrayList<LegendEntry>();

    private short chartGroupIndex;

    private int seriesIndex = -1;

    private ErrorBarRecord errorBar;

    public Series(Chart chart) {
        this.chart = chart;
    }

    public Chart getChart() {
        return chart;
    }

    /**
     * @return the series record: the data types and point counts of categories, values and bubble sizes
     */
    public SeriesRecord getSeriesInfo() {
        return seriesInfo;
    }

    public LinkedDataRecord getTitleRef() {
        return titleRef;
    }

    public void setTitleRef(LinkedDataRecord titleRef) {
        this.titleRef = titleRef;
    }

    public LinkedDataRecord getValueRef() {
        return valueRef;
    }

    public void setValueRef(LinkedDataRecord valueRef) {
        this.valueRef = valueRef;
    }

    public LinkedDataRecord getCategoryRef() {
        return categoryRef;
    }

    public void setCategoryRef(LinkedDataRecord categoryRef) {
        this.categoryRef = categoryRef;
    }

    public LinkedDataRecord getBubbleSizeRef() {
        return bubbleSizeRef;
    }

    public void setBubbleSizeRef(LinkedDataRecord bubbleSizeRef) {
        this.bubbleSizeRef = bubbleSizeRef;
    }

    /**
     * @return the series name as text (a literal name, or the cached text of the name reference)
     */
    public SeriesTextRecord getNameText() {
        return nameText;
    }

    public void setNameText(SeriesTextRecord nameText) {
        this.nameText = nameText;
    }

    /**
     * @return the data format of the whole series
     */
    public ChartAxisGroup getDataFormat() {
        return dataFormat;
    }

    public void setDataFormat(ChartAxisGroup dataFormat) {
        this.dataFormat = dataFormat;
    }

    /**
     * @param pointIndex a point index
     * @return the format of that point, or null when the point takes the series format
     */
    public ChartAxisGroup getDataPointFormat(int pointIndex) {
        for (ChartAxisGroup format : dataPointFormats) {
            if (format.getDataFormatRecord().getPointIndex() == pointIndex) {
                return format;
            }
        }
        return null;
    }

    public ArrayList<ChartAxisGroup> getDataPointFormats() {
        return dataPointFormats;
    }

    public void addDataPointFormat(ChartAxisGroup format) {
        dataPointFormats.add(format);
    }

    public ArrayList<LegendEntry> getLegendEntries() {
        return legendEntries;
    }

    public int getLegendEntryCount() {
        return legendEntries.size();
    }

    public void addLegendEntry(LegendEntry entry) {
        legendEntries.add(entry);
    }

    /**
     * @return the index of the chart group that draws the series (in the order of the chart's groups)
     */
    public short getChartGroupIndex() {
        return chartGroupIndex;
    }

    public void setChartGroupIndex(short chartGroupIndex) {
        this.chartGroupIndex = chartGroupIndex;
    }

    /**
     * @return the index of the axis group whose chart group draws the series
     */
    public int getAxisGroupIndex() {
        ChartGroup group = chart.getChartGroup(chartGroupIndex);
        for (int i = 0; i < chart.getAxisGroups().size(); i++) {
            if (chart.getAxisGroup(i).getChartGroups().contains(group)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * @return the series' index in the chart (for a trendline or error bars, the index of their series)
     */
    public int getSeriesIndex() {
        return seriesIndex;
    }

    public void setSeriesIndex(int seriesIndex) {
        this.seriesIndex = seriesIndex;
    }

    /**
     * @return the error bars, for a series that stands for the error bars of another, else null
     */
    public ErrorBarRecord getErrorBar() {
        return errorBar;
    }

    /**
     * @param errorBar the error bars, for a series that stands for the error bars of another
     */
    public void setErrorBar(ErrorBarRecord errorBar) {
        this.errorBar = errorBar;
    }

    // The names the .xlsx chart reader gives the series' parts.

    /** The series' data format, made on first use. */
    public ChartAxisGroup getDefaultDataFormat() {
        if (getDataFormat() == null) {
            setDataFormat(new ChartAxisGroup(getChart()));
        }
        return getDataFormat();
    }

    /** A data point's format, as {@link #addDataPointFormat(ChartAxisGroup)}. */
    public void addDataFormat(DataFormat format) {
        addDataPointFormat((ChartAxisGroup) format);
    }

    /** The data point format at a place in the list of point formats, or null. */
    public ChartAxisGroup getDataFormat(int index) {
        return index < getDataPointFormats().size() ? getDataPointFormats().get(index) : null;
    }

    /** The name of the series as text, as {@link #setNameText(SeriesTextRecord)}. */
    public void setTitle(SeriesTextRecord name) {
        setNameText(name);
    }

    /** The reference of the series' name, as {@link #setTitleRef(LinkedDataRecord)}. */
    public void setTitle(LinkedDataRecord titleRef) {
        setTitleRef(titleRef);
    }

    public void setName(SeriesTextRecord name) {
        setNameText(name);
    }

    /** The counts of the series' values, as {@link #getSeriesInfo()}. */
    public SeriesRecord getPointCounts() {
        return getSeriesInfo();
    }

    public SeriesRecord getValueRange() {
        return getSeriesInfo();
    }

    /** The series' data format, as {@link #getDataFormat()}. */
    public ChartAxisGroup getSeriesFormat() {
        return getDataFormat();
    }

    public ChartAxisGroup getAxisGroup() {
        return getDataFormat();
    }

    public void setAxisGroup(ChartAxisGroup format) {
        setDataFormat(format);
    }

    /** A data point's format, as {@link #getDataPointFormat(int)}. */
    public ChartAxisGroup findAxisGroup(int pointIndex) {
        return getDataPointFormat(pointIndex);
    }

    /** The series' link to its chart group: the series holds the group's index itself. */
    public Series getGroupLink() {
        return this;
    }

    public short getChartGroup() {
        return getChartGroupIndex();
    }

    /** The record of the series' trendline read last (made with the trendline), or null. */
    public TrendlineRec getTrendline() {
        java.util.List<ChartTrendline> trendlines = getChart().getTrendlines();
        for (int i = trendlines.size() - 1; i >= 0; i--) {
            if (trendlines.get(i).getSeriesIndex() == getSeriesIndex()) {
                return trendlines.get(i).getTrendlineRecord();
            }
        }
        return null;
    }
}
