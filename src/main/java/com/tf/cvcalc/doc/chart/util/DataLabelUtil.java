package com.tf.cvcalc.doc.chart.util;

import com.tf.cvcalc.doc.chart.Axis;
import com.tf.cvcalc.doc.chart.Chart;
import com.tf.cvcalc.doc.chart.rec.ObjectLinkRecord;
import com.tf.cvcalc.doc.chart.rec.SeriesTextRecord;
import com.tf.cvcalc.doc.chart.rec.TextRecord;

/**
 * Sets what the data labels of a chart show. A data label is a text of the chart linked to a series (point
 * index -1: the labels of all its points) or to one point; it is made when first set.
 */
public final class DataLabelUtil {

    private DataLabelUtil() {
    }

    /**
     * @param chart the chart
     * @param seriesIndex the series index
     * @param pointIndex the point index, or -1 for the whole series
     * @return the data label's text record, made when the label does not exist yet
     */
    static TextRecord getLabel(Chart chart, int seriesIndex, int pointIndex) {
        Axis label = chart.getDataLabel(seriesIndex, pointIndex);
        if (label == null) {
            label = new Axis(chart);
            label.setObjectLink(new ObjectLinkRecord(ObjectLinkRecord.DATA_LABEL, (short) seriesIndex,
                    (short) pointIndex));
            chart.addDataLabel(label);
        }
        return label.getTextRecord();
    }

    public static void setValueShown(Chart chart, int seriesIndex, int pointIndex, boolean shown) {
        getLabel(chart, seriesIndex, pointIndex).setShowValue(shown);
    }

    public static void setDataLabelShown(Chart chart, int seriesIndex, int pointIndex, boolean shown) {
        getLabel(chart, seriesIndex, pointIndex).setShowCategoryName(shown);
    }

    public static void setLabelShown(Chart chart, int seriesIndex, int pointIndex, boolean shown) {
        getLabel(chart, seriesIndex, pointIndex).setShowLegendKey(shown);
    }

    public static void setSeriesNameShown(Chart chart, int seriesIndex, int pointIndex, boolean shown) {
        getLabel(chart, seriesIndex, pointIndex).setShowSeriesName(shown);
    }

    public static void setBubbleSizeShown(Chart chart, int seriesIndex, int pointIndex, boolean shown) {
        getLabel(chart, seriesIndex, pointIndex).setShowBubbleSize(shown);
    }

    public static void setDataLabelText(Chart chart, int seriesIndex, int pointIndex, String text) {
        getLabel(chart, seriesIndex, pointIndex);
        chart.getDataLabel(seriesIndex, pointIndex).setSeriesText(new SeriesTextRecord(text));
    }

    /**
     * Shows or hides nothing of a label when reset is true: every flag of the label is cleared.
     */
    public static void resetDataLabels(Chart chart, int seriesIndex, int pointIndex, boolean reset) {
        if (reset) {
            TextRecord label = getLabel(chart, seriesIndex, pointIndex);
            label.setShowValue(false);
            label.setShowCategoryName(false);
            label.setShowSeriesName(false);
            label.setShowPercent(false);
            label.setShowBubbleSize(false);
            label.setShowLegendKey(false);
        }
    }

    public static void setAllDataLabelsShown(Chart chart, boolean shown) {
        for (int i = 0; i < chart.getSeriesCount(); i++) {
            setDataLabelShown(chart, i, -1, shown);
        }
    }

    public static void setValueShownForAll(Chart chart, boolean shown) {
        for (int i = 0; i < chart.getSeriesCount(); i++) {
            setValueShown(chart, i, -1, shown);
        }
    }

    public static void setLabelShownForAll(Chart chart, boolean shown) {
        for (int i = 0; i < chart.getSeriesCount(); i++) {
            setLabelShown(chart, i, -1, shown);
        }
    }

    public static void setAllDataLabelText(Chart chart, String text) {
        for (int i = 0; i < chart.getSeriesCount(); i++) {
            setDataLabelText(chart, i, -1, text);
        }
    }

    public static void resetAllDataLabels(Chart chart, boolean reset) {
        for (int i = 0; i < chart.getSeriesCount(); i++) {
            resetDataLabels(chart, i, -1, reset);
        }
    }

    /** Notes that a chart group gives its series default data labels. */
    public static void setChartLabelShown(Chart chart, boolean shown) {
        chart.setGroupLabels(shown);
    }
}
