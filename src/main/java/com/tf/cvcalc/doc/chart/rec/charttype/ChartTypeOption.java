package com.tf.cvcalc.doc.chart.rec.charttype;

/**
 * The option of a chart group that the .xlsx reader sets from c:varyColors (the group's
 * CHARTFORMAT record implements it).
 */
public interface ChartTypeOption {

    void setVaryColors(boolean varyColors);
}
