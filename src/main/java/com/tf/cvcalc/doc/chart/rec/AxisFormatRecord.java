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

    // The names an earlier .xlsx chart reader gives the axis format.
    private boolean auto = true;

    private short color;

    /** Whether the axis takes its colour automatically. */
    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    /** The axis's colour index. */
    public void setColor(short color) {
        this.color = color;
    }
}
