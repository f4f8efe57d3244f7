package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.IntPairRecord;
import com.tf.cvcalc.doc.chart.rec.XmlElementHandler;

/**
 * The chart area: the frame around the whole chart.
 */
public class ChartArea {

    private final Chart chart;

    private ChartTextProperties frame;

    private final XmlElementHandler scale = new XmlElementHandler();

    private final IntPairRecord plotGrowth = new IntPairRecord();

    public ChartArea(Chart chart) {
        this.chart = chart;
        frame = ChartTextProperties.createDefault(chart);
    }

    public Chart getChart() {
        return chart;
    }

    public ChartTextProperties getFrame() {
        return frame;
    }

    public void setFrame(ChartTextProperties frame) {
        this.frame = frame;
    }

    /**
     * @return the zoom of the chart's texts (SCL)
     */
    public XmlElementHandler getScale() {
        return scale;
    }

    /**
     * @return the growth of the plot area's fonts (PLOTGROWTH)
     */
    public IntPairRecord getPlotGrowth() {
        return plotGrowth;
    }
}
