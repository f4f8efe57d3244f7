package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.SeriesOptionRecord;
import com.tf.cvcalc.doc.chart.rec.SeriesIndexRecord;
import com.tf.cvcalc.doc.chart.rec.DataFormatRecord;
import com.tf.cvcalc.doc.chart.rec.SeriesGroupRecord;
import com.tf.cvcalc.doc.chart.rec.SeriesRecord;
import com.tf.cvcalc.doc.chart.rec.ValueFormatRecord;
import com.tf.cvcalc.doc.chart.rec.SeriesValuesRecord;
import com.tf.cvcalc.doc.chart.rec.SeriesNameRecord;
import com.tf.cvcalc.doc.chart.rec.ScaleRecord;
import com.tf.cvcalc.doc.chart.rec.ObjectPropertiesRecord;
import com.tf.cvcalc.doc.chart.rec.LinkedDataRecord;
import com.tf.cvcalc.doc.chart.rec.ChartLinkRecord;

/**
 * A series of a chart as the readers make it (see {@link Series}).
 */
public class ChartSeries extends Series {

    private ObjectPropertiesRecord objectProperties;

    private ScaleRecord scale;

    public ChartSeries(Chart chart) {
        super(chart);
    }

    public void setSeriesFormat(ChartAxisGroup format) {
        setDataFormat(format);
    }

    public void addPointFormat(ChartAxisGroup format) {
        addDataPointFormat(format);
    }

    /** The reference of the series' name (BRAI 0), made on first use. */
    public SeriesValuesRecord getTitleReference() {
        if (!(getTitleRef() instanceof SeriesValuesRecord)) {
            setTitleRef(new SeriesValuesRecord(LinkedDataRecord.ROLE_TITLE));
        }
        return (SeriesValuesRecord) getTitleRef();
    }

    /** The reference of the series' values (BRAI 1), made on first use. */
    public SeriesValuesRecord getValuesReference() {
        if (!(getValueRef() instanceof SeriesValuesRecord)) {
            setValueRef(new SeriesValuesRecord(LinkedDataRecord.ROLE_VALUES));
        }
        return (SeriesValuesRecord) getValueRef();
    }

    /** The reference of the series' categories (BRAI 2), made on first use. */
    public SeriesValuesRecord getCategoriesReference() {
        if (!(getCategoryRef() instanceof SeriesValuesRecord)) {
            setCategoryRef(new SeriesValuesRecord(LinkedDataRecord.ROLE_CATEGORIES));
        }
        return (SeriesValuesRecord) getCategoryRef();
    }

    /** The reference of the series' bubble sizes (BRAI 3), made on first use. */
    public SeriesValuesRecord getBubbleReference() {
        if (!(getBubbleSizeRef() instanceof SeriesValuesRecord)) {
            setBubbleSizeRef(new SeriesValuesRecord(LinkedDataRecord.ROLE_BUBBLE_SIZES));
        }
        return (SeriesValuesRecord) getBubbleSizeRef();
    }

    /** The chart group that draws the series (SERTOCRT). */
    public ChartLinkRecord getChartLink() {
        return new ChartLinkRecord(this);
    }

    public void setName(SeriesNameRecord name) {
        setNameText(name);
    }

    /** A legend entry of the series or of one of its points (LEGENDEXCEPTION). */
    public void setDataTable(DataTable table) {
        addLegendEntry(table);
    }

    /**
     * @param objectProperties the series this one is a trendline or error bars of (SERPARENT)
     */
    public void setObjectProperties(ObjectPropertiesRecord objectProperties) {
        this.objectProperties = objectProperties;
    }

    /**
     * @param scale the trendline this series stands for (SERAUXTREND)
     */
    public void setScale(ScaleRecord scale) {
        this.scale = scale;
    }

    /** The error bars this series stands for (SERAUXERRBAR). */
    public void setValueFormat(ValueFormatRecord valueFormat) {
        setErrorBar(valueFormat);
    }

    /** Whether the series is a trendline or error bars of another series (it has a SERPARENT). */
    public boolean isAuxiliary() {
        return objectProperties != null;
    }

    /**
     * Puts a trendline or error bars series among the chart's trendlines or error bars, with the index of the
     * series it belongs to.
     */
    public void addTo(Chart chart) {
        int parent = objectProperties.getPropertyMask() - 1;
        if (scale != null) {
            ChartTrendline trendline = new ChartTrendline(chart, scale);
            trendline.setDataFormat(getDataFormat());
            trendline.setNameText(getNameText());
            trendline.setSeriesIndex(parent);
            chart.getTrendlines().add(trendline);
        } else {
            setSeriesIndex(parent);
            chart.getErrorBars().add(this);
        }
    }

    // The names an earlier .xlsx chart reader gives the series' parts.
    private SeriesOptionRecord optionRecord;

    private SeriesIndexRecord indexRecord;

    private boolean visible = true;

    /** The series' data format, as {@link #getDataFormat()}. */
    public ChartAxisGroup getDefaultFormat() {
        return getDataFormat();
    }

    /** The series' format group, made on first use: {@link #getDefaultDataFormat()}. */
    public ChartAxisGroup getFormatGroup() {
        return getDefaultDataFormat();
    }

    /** The record that places the series' format (series index and order), made on first use. */
    public DataFormatRecord getSeriesRecord() {
        return getDefaultDataFormat().getDataFormatRecord();
    }

    public DataFormatRecord getFormat() {
        return getSeriesRecord();
    }

    /** The series' data format as its record alone. */
    public void setDataFormat(DataFormatRecord record) {
        getDefaultDataFormat().setDataFormatRecord(record);
    }

    /** The chart group that draws the series, as {@link #setChartGroupIndex(short)}. */
    public void setGroupRecord(SeriesGroupRecord record) {
        setChartGroupIndex(record.getGroupIndex());
    }

    /** The series' marker options. */
    public void setOptionRecord(SeriesOptionRecord optionRecord) {
        this.optionRecord = optionRecord;
    }

    /** The series' number in the chart's series records (1 for the first). */
    public void setIndexRecord(SeriesIndexRecord indexRecord) {
        this.indexRecord = indexRecord;
    }

    /** The series' data types and counts, as {@link #getSeriesInfo()}. */
    public SeriesRecord getInfo() {
        return getSeriesInfo();
    }

    /** The series' display state, as the series itself ({@link #setVisible(boolean)}). */
    public ChartSeries getDisplayState() {
        return this;
    }

    /** Whether the series shows (not deleted from the chart). */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
