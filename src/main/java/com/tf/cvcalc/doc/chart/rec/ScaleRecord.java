/*
 * Lets the .xls chart reader fill a trendline under its own setter names. Each setter hands its
 * argument unchanged to one setter of TrendlineRec, for example setMinimum to setForward, so each
 * value keeps the meaning of the setter it reaches.
 */
package com.tf.cvcalc.doc.chart.rec;

/**
 * A trendline (SERAUXTREND) as the .xls chart reader fills it.
 */
public class ScaleRecord extends TrendlineRec {

    public void setFlags(byte flags) {
        setType(flags);
    }

    public void setBase(byte base) {
        setOrder(base);
    }

    public void setCrossValue(double crossValue) {
        setIntercept(crossValue);
    }

    public void setReversed(boolean reversed) {
        setShowEquation(reversed);
    }

    public void setValueCross(boolean valueCross) {
        setShowRSquared(valueCross);
    }

    public void setMinimum(double minimum) {
        setForward(minimum);
    }

    public void setMaximum(double maximum) {
        setBackward(maximum);
    }
}
