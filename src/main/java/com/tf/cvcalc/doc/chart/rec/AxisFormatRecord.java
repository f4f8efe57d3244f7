package com.tf.cvcalc.doc.chart.rec;

/**
 * The record of an axis (AXIS): which axis it is (0 category, 1 value, 2 series).
 */
public class AxisFormatRecord implements Cloneable {

    private short axisType;

    public short getAxisType() {
        return axisType;
    }

    public void setAxisType(short axisType) {
        this.axisType = axisType;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
