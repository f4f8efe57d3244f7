package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.ChartPropsRecord;
import com.tf.cvcalc.doc.chart.rec.FrameLayoutRecord;

/**
 * The future records of an axis: the versions that wrote them, the block around them and the category
 * label options.
 */
public class ChartPlotArea {

    private final Chart chart;

    private ChartPropsRecord chartProps;

    private FrameLayoutRecord frameLayout;

    private FrameLayoutRecord legendLayout;

    private FrameLayoutRecord pieFormat;

    public ChartPlotArea(Chart chart) {
        this.chart = chart;
    }

    public void setChartProps(ChartPropsRecord chartProps) {
        this.chartProps = chartProps;
    }

    /** The start of the block. */
    public void setFrameLayout(FrameLayoutRecord frameLayout) {
        this.frameLayout = frameLayout;
    }

    /** The end of the block. */
    public void setLegendLayout(FrameLayoutRecord legendLayout) {
        this.legendLayout = legendLayout;
    }

    /** The category label options. */
    public void setPieFormat(FrameLayoutRecord pieFormat) {
        this.pieFormat = pieFormat;
    }
}
