package com.tf.cvcalc.doc.chart.rec;

/**
 * The scaling of a value axis (VALUERANGE): minimum, maximum, major and minor units, crossing value, and which are automatic; logarithmic scale, reversed order, crossing at the maximum.
 */
public class ValueRangeRecord implements Cloneable {

    private double minimum;

    private double maximum;

    private double majorUnit;

    private double minorUnit;

    private double crossValue;

    private boolean autoMinimum = true;

    private boolean autoMaximum = true;

    private boolean autoMajorUnit = true;

    private boolean autoMinorUnit = true;

    private boolean autoCrossValue = true;

    private boolean logScale;

    private double logBase = 10;

    private boolean reversed;

    private boolean maxCross;

    public double getMinimum() {
        return minimum;
    }

    public void setMinimum(double minimum) {
        this.minimum = minimum;
    }

    public double getMaximum() {
        return maximum;
    }

    public void setMaximum(double maximum) {
        this.maximum = maximum;
    }

    public double getMajorUnit() {
        return majorUnit;
    }

    public void setMajorUnit(double majorUnit) {
        this.majorUnit = majorUnit;
    }

    public double getMinorUnit() {
        return minorUnit;
    }

    public void setMinorUnit(double minorUnit) {
        this.minorUnit = minorUnit;
    }

    public double getCrossValue() {
        return crossValue;
    }

    public void setCrossValue(double crossValue) {
        this.crossValue = crossValue;
    }

    public boolean isAutoMinimum() {
        return autoMinimum;
    }

    public void setAutoMinimum(boolean autoMinimum) {
        this.autoMinimum = autoMinimum;
    }

    public boolean isAutoMaximum() {
        return autoMaximum;
    }

    public void setAutoMaximum(boolean autoMaximum) {
        this.autoMaximum = autoMaximum;
    }

    public boolean isAutoMajorUnit() {
        return autoMajorUnit;
    }

    public void setAutoMajorUnit(boolean autoMajorUnit) {
        this.autoMajorUnit = autoMajorUnit;
    }

    public boolean isAutoMinorUnit() {
        return autoMinorUnit;
    }

    public void setAutoMinorUnit(boolean autoMinorUnit) {
        this.autoMinorUnit = autoMinorUnit;
    }

    public boolean isAutoCrossValue() {
        return autoCrossValue;
    }

    public void setAutoCrossValue(boolean autoCrossValue) {
        this.autoCrossValue = autoCrossValue;
    }

    public boolean isLogScale() {
        return logScale;
    }

    public void setLogScale(boolean logScale) {
        this.logScale = logScale;
    }

    public double getLogBase() {
        return logBase;
    }

    public void setLogBase(double logBase) {
        this.logBase = logBase;
    }

    public boolean isReversed() {
        return reversed;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    public boolean isMaxCross() {
        return maxCross;
    }

    public void setMaxCross(boolean maxCross) {
        this.maxCross = maxCross;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The .xls reader's name for the major unit (VALUERANGE). */
    public void setMajorDivisor(double majorDivisor) {
        setMajorUnit(majorDivisor);
    }

    /** The .xls reader's name for the minor unit. */
    public void setMinorDivisor(double minorDivisor) {
        setMinorUnit(minorDivisor);
    }

    /** The .xls reader's name for where the other axis crosses. */
    public void setCrossingValue(double crossingValue) {
        setCrossValue(crossingValue);
    }

    /**
     * The VALUERANGE flags: automatic minimum, maximum, major and minor units and crossing (bits 0 to 4), logarithmic
     * (5), reversed (6), crossing at the maximum (7).
     */
    public void setFlags(short flags) {
        setAutoMinimum((flags & 0x01) != 0);
        setAutoMaximum((flags & 0x02) != 0);
        setAutoMajorUnit((flags & 0x04) != 0);
        setAutoMinorUnit((flags & 0x08) != 0);
        setAutoCrossValue((flags & 0x10) != 0);
        setLogScale((flags & 0x20) != 0);
        setReversed((flags & 0x40) != 0);
        setMaxCross((flags & 0x80) != 0);
    }

    /** Whether the other axis crosses at the maximum, as {@link #setMaxCross(boolean)}. */
    public void setCrossAtMax(boolean maxCross) {
        setMaxCross(maxCross);
    }

    /** Whether the other axis crosses at zero, chosen automatically, as {@link #setAutoCrossValue(boolean)}. */
    public void setAutoCrossZero(boolean auto) {
        setAutoCrossValue(auto);
    }

    /** The major unit, as {@link #setMajorUnit(double)} (c:majorUnit). */
    public void setUnit(double unit) {
        setMajorUnit(unit);
    }

    public void setAutoUnit(boolean auto) {
        setAutoMajorUnit(auto);
    }
}
