package com.tf.cvcalc.doc.chart.rec.charttype;

/**
 * A chart type that splits its points between two parts (a pie of pie or bar of pie): by position,
 * value or percent.
 */
public interface SplitChartType {

    byte getSplitType();

    void setSplitPosition(short splitPosition);

    void setSplitValue(double splitValue);

    void setSplitPercent(short splitPercent);
}
