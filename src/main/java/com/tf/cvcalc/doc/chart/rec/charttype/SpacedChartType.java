package com.tf.cvcalc.doc.chart.rec.charttype;

/**
 * A chart type that leaves a gap between its bars or pies.
 */
public interface SpacedChartType {

    /**
     * @param gapWidth the gap in percent of a bar's width
     */
    void setGapWidth(short gapWidth);
}
