package com.tf.cvcalc.doc.chart.util;

import com.tf.cvcalc.doc.chart.Chart;
import com.tf.cvcalc.doc.chart.ChartAxisGroup;
import com.tf.cvcalc.doc.chart.ChartDocument;
import com.tf.cvcalc.doc.chart.ChartSeries;

/**
 * Makes the series of a chart.
 */
public final class SeriesFactory {

    private SeriesFactory() {
    }

    /**
     * A series with a data format of its own, drawn by the last chart group of an axis group; it is not yet
     * added to the chart.
     *
     * @param seriesType the kind of series (0: a data series, as the readers make it), which the model does not keep
     */
    public static ChartSeries createSeries(Chart chart, int axisGroupIndex, byte seriesType) {
        ChartSeries series = new ChartSeries(chart);
        series.setDataFormat(new ChartAxisGroup(chart));
        ChartDocument axisGroup = chart.getAxisGroup(axisGroupIndex);
        if (axisGroup != null && !axisGroup.getChartGroups().isEmpty()) {
            series.setChartGroupIndex((short) chart.getChartGroups().indexOf(
                    axisGroup.getChartGroups().get(axisGroup.getChartGroups().size() - 1)));
        }
        return series;
    }
}
