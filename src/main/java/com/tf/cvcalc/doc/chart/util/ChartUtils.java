package com.tf.cvcalc.doc.chart.util;

import com.tf.cvcalc.doc.chart.Chart;
import com.tf.cvcalc.doc.chart.ChartAxisGroup;
import com.tf.cvcalc.doc.chart.ChartSeries;
import com.tf.cvcalc.doc.chart.rec.InvertIfNegativeRecord;
import com.tf.cvcalc.doc.chart.rec.TrendlineRec;

/**
 * Setters of chart options that take more than one record.
 */
public final class ChartUtils {

    private ChartUtils() {
    }

    public static void setTrendlineType(TrendlineRec trendline, byte type) {
        trendline.setType(type);
    }

    /**
     * Shows or hides the percentage in the data labels of a series or a point.
     */
    public static void setDataLabelVisible(Chart chart, int seriesIndex, int pointIndex, boolean visible) {
        DataLabelUtil.getLabel(chart, seriesIndex, pointIndex).setShowPercent(visible);
    }

    public static void setAllDataLabelsVisible(Chart chart, boolean visible) {
        for (int i = 0; i < chart.getSeriesCount(); i++) {
            setDataLabelVisible(chart, i, -1, visible);
        }
    }

    /**
     * Sets whether the bars of the chart's last series with a negative value are drawn inverted.
     */
    public static void setFlag(Chart chart, boolean invertIfNegative) {
        ChartSeries series = chart.getSeries(chart.getSeriesCount() - 1);
        if (series.getDataFormat() == null) {
            series.setDataFormat(new ChartAxisGroup(chart));
        }
        if (series.getDataFormat().getInvertIfNegative() == null) {
            series.getDataFormat().setInvertIfNegative(new InvertIfNegativeRecord());
        }
        series.getDataFormat().getInvertIfNegative().setEnabled(invertIfNegative);
    }
}
