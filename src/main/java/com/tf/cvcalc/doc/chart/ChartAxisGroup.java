package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.AxisFormatRecord;
import com.tf.cvcalc.doc.chart.rec.LineFormatRecord;
import com.tf.cvcalc.doc.chart.rec.MarkerRecord;
import com.tf.cvcalc.doc.chart.rec.SpFillRecord;
import com.tf.cvcalc.doc.chart.rec.SeriesFormatIndexRecord;
import com.tf.cvcalc.doc.chart.rec.DataFormatRecord;
import com.tf.cvcalc.doc.chart.rec.ChartTypeIndexRecord;
import com.tf.cvcalc.doc.chart.rec.ChartFrameRecord;

/**
 * A data format as the readers make it (see {@link DataFormat}).
 */
public class ChartAxisGroup extends DataFormat {

    private ChartFrameRecord chartFrame;

    public ChartAxisGroup(Chart chart) {
        super(chart);
    }

    /** The DATAFORMAT record: the point, series and order the format is for. */
    public DataFormatRecord getFormatRecord() {
        return getDataFormatRecord();
    }

    public void setSeriesIndex(short seriesIndex) {
        getDataFormatRecord().setSeriesIndex(seriesIndex);
    }

    /**
     * @return the shape of the bars (CHART3DBARSHAPE), made on first use
     */
    public SeriesFormatIndexRecord getSeriesFormatIndex() {
        if (!(getBarShape() instanceof SeriesFormatIndexRecord)) {
            setBarShape(new SeriesFormatIndexRecord());
        }
        return (SeriesFormatIndexRecord) getBarShape();
    }

    /**
     * @param chartFrame how a picture fills the series' area (PICF)
     */
    public void setChartFrame(ChartFrameRecord chartFrame) {
        this.chartFrame = chartFrame;
    }

    public void setChartTypeIndex(ChartTypeIndexRecord chartTypeIndex) {
        setAttachedLabel(chartTypeIndex);
    }

    public void setSpFill(SpFillRecord spFill) {
        setAreaFormat(spFill);
    }

    // The names an earlier .xlsx chart reader gives the format's parts.
    private AxisFormatRecord axisFormat;

    /** The axis format the format's group was made with. */
    public void setAxisFormatRecord(AxisFormatRecord axisFormat) {
        this.axisFormat = axisFormat;
    }

    /** The line, as {@link #getLineFormat()}. */
    public LineFormatRecord getLineFormatRecord() {
        return getLineFormat();
    }

    public void setLineFormatRecord(LineFormatRecord lineFormat) {
        setLineFormat(lineFormat);
    }

    /** The marker's type, on the marker (made on first use). */
    public void setMarkerType(byte markerType) {
        if (getMarker() == null) {
            setMarker(new MarkerRecord());
        }
        getMarker().setMarkerType(markerType);
    }
}
