package com.tf.cvcalc.doc.chart.rec.charttype;

/**
 * The type record of a chart group (BAR, LINE, PIE, AREA, SCATTER, RADAR, SURFACE, BOPPOP ...).
 */
public abstract class ChartTypeRecord implements Cloneable, ChartType {

    /**
     * @return the name of the chart type: column, bar, line, pie, doughnut, area, scatter, bubble, radar,
     *         surface, stock or ofPie
     */
    public abstract String getTypeName();

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
