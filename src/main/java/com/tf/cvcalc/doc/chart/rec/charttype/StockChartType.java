package com.tf.cvcalc.doc.chart.rec.charttype;

/**
 * A stock chart group: lines of high, low and close (and open) values with high-low lines and up/down bars.
 */
public class StockChartType extends ChartTypeRecord {

    @Override
    public String getTypeName() {
        return "stock";
    }
}
