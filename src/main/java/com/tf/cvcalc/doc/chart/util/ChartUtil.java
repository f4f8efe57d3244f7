package com.tf.cvcalc.doc.chart.util;

import com.tf.cvcalc.doc.chart.Chart;
import com.tf.cvcalc.doc.chart.ChartDocument;
import com.tf.cvcalc.doc.chart.ChartGroup;

/**
 * Chart helpers as an earlier chart reader names them (see {@link ChartUtils}).
 */
public final class ChartUtil {

    private ChartUtil() {
    }

    /**
     * Gives the series from a series index on to a chart group of an axis group, as series read before their
     * group: to its last group, or else to its first.
     */
    public static void updateSeries(Chart chart, int axisGroupIndex, short firstSeries, boolean toLastGroup) {
        ChartDocument axisGroup = chart.getAxisGroup(axisGroupIndex);
        if (axisGroup == null || axisGroup.getChartGroups().isEmpty()) {
            return;
        }
        ChartGroup group = axisGroup.getChartGroups().get(toLastGroup ? axisGroup.getChartGroups().size() - 1 : 0);
        short groupIndex = (short) chart.getChartGroups().indexOf(group);
        for (int i = firstSeries; i < chart.getSeriesCount(); i++) {
            chart.getSeries(i).setChartGroupIndex(groupIndex);
        }
    }
}
