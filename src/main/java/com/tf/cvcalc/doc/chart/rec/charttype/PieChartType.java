package com.tf.cvcalc.doc.chart.rec.charttype;

/**
 * A pie or doughnut chart group (PIE): the angle of the first slice and the size of the hole, in percent of
 * the diameter (0 for a pie).
 */
public class PieChartType extends ChartTypeRecord {

    private short firstSliceAngle;

    private short holeSize;

    public short getFirstSliceAngle() {
        return firstSliceAngle;
    }

    public void setFirstSliceAngle(short firstSliceAngle) {
        this.firstSliceAngle = firstSliceAngle;
    }

    public short getHoleSize() {
        return holeSize;
    }

    public void setHoleSize(short holeSize) {
        this.holeSize = holeSize;
    }

    @Override
    public String getTypeName() {
        return holeSize > 0 ? "doughnut" : "pie";
    }
}
