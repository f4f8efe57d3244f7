package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.SeriesSetRecord;

import com.tf.cvcalc.doc.chart.rec.ChartPropsRecord;
import com.tf.cvcalc.doc.chart.rec.LegendEntryRecord;
import com.tf.cvcalc.doc.chart.rec.FrameLayoutRecord;
import com.tf.cvcalc.doc.chart.rec.ObjectDataRecord;

/**
 * The future records (of later file versions) of a chart object: the versions that wrote them, the blocks
 * and objects they open and close, the texts and formats they wrap and the contents of data labels.
 */
public class SeriesSet {

    private final Chart chart;

    private final ChartPropsRecord chartProps = new ChartPropsRecord();

    private FrameLayoutRecord frameLayout;

    private FrameLayoutRecord seriesFormat;

    private FrameLayoutRecord areaSeries;

    private FrameLayoutRecord scatterSeries;

    private LegendEntryRecord legendEntry;

    private ObjectDataRecord objectData;

    private Axis axis;

    private AxisGroup axisGroup;

    private SeriesSetRecord record;

    public SeriesSet(Chart chart) {
        this.chart = chart;
    }

    public ChartPropsRecord getChartProps() {
        return chartProps;
    }

    /** The start of a block. */
    public void setFrameLayout(FrameLayoutRecord frameLayout) {
        this.frameLayout = frameLayout;
    }

    /** The start of an object. */
    public void setSeriesFormat(FrameLayoutRecord seriesFormat) {
        this.seriesFormat = seriesFormat;
    }

    /** The end of an object. */
    public void setAreaSeries(FrameLayoutRecord areaSeries) {
        this.areaSeries = areaSeries;
    }

    /** The data label extension. */
    public void setScatterSeries(FrameLayoutRecord scatterSeries) {
        this.scatterSeries = scatterSeries;
    }

    public LegendEntryRecord getLegendEntry() {
        return legendEntry;
    }

    public void setLegendEntry(LegendEntryRecord legendEntry) {
        this.legendEntry = legendEntry;
    }

    /** The drawing properties that the wrapped records carry. */
    public ObjectDataRecord getObjectData() {
        return objectData;
    }

    public void setObjectData(ObjectDataRecord objectData) {
        this.objectData = objectData;
    }

    /** The text that the wrapped records describe. */
    public Axis getAxis() {
        return axis;
    }

    public void setAxis(Axis axis) {
        this.axis = axis;
    }

    /** The default text that the wrapped records describe. */
    public AxisGroup getAxisGroup() {
        return axisGroup;
    }

    public void setAxisGroup(AxisGroup axisGroup) {
        this.axisGroup = axisGroup;
    }

    /** The set's own record, or null. */
    public SeriesSetRecord getRecord() {
        return record;
    }

    public void setRecord(SeriesSetRecord record) {
        this.record = record;
    }
}
