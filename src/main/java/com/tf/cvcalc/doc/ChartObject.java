package com.tf.cvcalc.doc;

import com.tf.drawing.SimpleShape;

/**
 * A chart on a sheet: a frame shape (type 201) holding the chart.
 */
public class ChartObject extends SimpleShape {

    private ChartModel chart;

    public ChartObject() {
        super(201);
    }

    /** The chart, or null while none has been read into the frame. */
    public ChartModel getChart() {
        return chart;
    }

    public void setChart(ChartModel chart) {
        this.chart = chart;
    }
}
