/*
 * Holds a trendline's settings as plain mutable fields with defaults for a fresh record: type 0,
 * order 2, no forward or backward forecast, and a NaN intercept. Nothing is validated or derived,
 * and cloning copies every field since all are primitives.
 */
package com.tf.cvcalc.doc.chart.rec;

/**
 * A trendline (SERAUXTREND): its type (0 linear, 1 logarithmic, 2 polynomial, 3 power, 4 exponential, 5 moving average), order or period, forecasts, intercept and whether the equation and R-squared are shown.
 */
public class TrendlineRec implements Cloneable {

    private byte type;

    /**
     * Starts at 2, so a record whose type is set to polynomial without an order gets degree 2; the
     * same field holds a moving average's period.
     */
    private short order = 2;

    private double forward;

    private double backward;

    /**
     * NaN is the unset default; compare with Double.isNaN, because NaN never equals itself, so
     * intercept == Double.NaN is always false.
     */
    private double intercept = Double.NaN;

    private boolean showEquation;

    private boolean showRSquared;

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public short getOrder() {
        return order;
    }

    public void setOrder(short order) {
        this.order = order;
    }

    public double getForward() {
        return forward;
    }

    public void setForward(double forward) {
        this.forward = forward;
    }

    public double getBackward() {
        return backward;
    }

    public void setBackward(double backward) {
        this.backward = backward;
    }

    public double getIntercept() {
        return intercept;
    }

    public void setIntercept(double intercept) {
        this.intercept = intercept;
    }

    public boolean isShowEquation() {
        return showEquation;
    }

    public void setShowEquation(boolean showEquation) {
        this.showEquation = showEquation;
    }

    public boolean isShowRSquared() {
        return showRSquared;
    }

    public void setShowRSquared(boolean showRSquared) {
        this.showRSquared = showRSquared;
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
