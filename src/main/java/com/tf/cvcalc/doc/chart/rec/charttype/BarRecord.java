package com.tf.cvcalc.doc.chart.rec.charttype;

/**
 * The type record of a scatter or bubble group as the .xlsx reader makes it (a {@link ScatterChartRecord}
 * whose bubble size stands for an orientation: 1 the bubble's area, 2 its width).
 */
public class BarRecord extends ScatterChartRecord {

    public void setOrientation(short orientation) {
        setSizeRepresents(orientation);
    }
}
