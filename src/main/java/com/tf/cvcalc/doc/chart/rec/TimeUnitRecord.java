package com.tf.cvcalc.doc.chart.rec;

/**
 * The scaling of a date axis (AXCEXT): minimum, maximum, major and minor units, base unit (0 days, 1 months, 2 years), crossing date and which of them are automatic.
 */
public class TimeUnitRecord implements Cloneable {

    private int minimum;

    private int maximum;

    private int majorValue = 1;

    private short majorUnit;

    private int minorValue = 1;

    private short minorUnit;

    private short baseUnit;

    private int crossDate;

    private boolean dateAxis;

    private boolean autoMinimum = true;

    private boolean autoMaximum = true;

    private boolean autoMajor = true;

    private boolean autoMinor = true;

    private boolean autoBase = true;

    private boolean autoCrossDate = true;

    private boolean autoDate = true;

    public TimeUnitRecord() {
    }

    public TimeUnitRecord(boolean dateAxis) {
        this.dateAxis = dateAxis;
    }

    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public int getMaximum() {
        return maximum;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public int getMajorValue() {
        return majorValue;
    }

    public void setMajorValue(int majorValue) {
        this.majorValue = majorValue;
    }

    public short getMajorUnit() {
        return majorUnit;
    }

    public void setMajorUnit(short majorUnit) {
        this.majorUnit = majorUnit;
    }

    public int getMinorValue() {
        return minorValue;
    }

    public void setMinorValue(int minorValue) {
        this.minorValue = minorValue;
    }

    public short getMinorUnit() {
        return minorUnit;
    }

    public void setMinorUnit(short minorUnit) {
        this.minorUnit = minorUnit;
    }

    public short getBaseUnit() {
        return baseUnit;
    }

    public void setBaseUnit(short baseUnit) {
        this.baseUnit = baseUnit;
    }

    public int getCrossDate() {
        return crossDate;
    }

    public void setCrossDate(int crossDate) {
        this.crossDate = crossDate;
    }

    public boolean isDateAxis() {
        return dateAxis;
    }

    public void setDateAxis(boolean dateAxis) {
        this.dateAxis = dateAxis;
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

    public boolean isAutoMajor() {
        return autoMajor;
    }

    public void setAutoMajor(boolean autoMajor) {
        this.autoMajor = autoMajor;
    }

    public boolean isAutoMinor() {
        return autoMinor;
    }

    public void setAutoMinor(boolean autoMinor) {
        this.autoMinor = autoMinor;
    }

    public boolean isAutoBase() {
        return autoBase;
    }

    public void setAutoBase(boolean autoBase) {
        this.autoBase = autoBase;
    }

    public boolean isAutoCrossDate() {
        return autoCrossDate;
    }

    public void setAutoCrossDate(boolean autoCrossDate) {
        this.autoCrossDate = autoCrossDate;
    }

    public boolean isAutoDate() {
        return autoDate;
    }

    public void setAutoDate(boolean autoDate) {
        this.autoDate = autoDate;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The AXCEXT flags: automatic minimum, maximum, major and minor units (bits 0 to 3), a date axis (4),
     * automatic base unit (5) and crossing date (6).
     */
    public void setFlags(short flags) {
        setAutoMinimum((flags & 0x01) != 0);
        setAutoMaximum((flags & 0x02) != 0);
        setAutoMajor((flags & 0x04) != 0);
        setAutoMinor((flags & 0x08) != 0);
        setDateAxis((flags & 0x10) != 0);
        setAutoBase((flags & 0x20) != 0);
        setAutoCrossDate((flags & 0x40) != 0);
    }

    /** Whether the other axis crosses at the first date, chosen automatically (c:crosses autoZero). */
    public void setAutoCrossZero(boolean auto) {
        setAutoCrossDate(auto);
    }

    /** The date the other axis crosses at, as {@link #setCrossDate(int)} (c:crossesAt). */
    public void setCrossValue(short value) {
        setCrossDate(value);
    }

    public void setAutoCrossValue(boolean auto) {
        setAutoCrossDate(auto);
    }

    /** The major unit's count, as {@link #setMajorValue(int)} (c:majorUnit of a date axis). */
    public void setUnit(short unit) {
        setMajorValue(unit);
    }

    public void setAutoUnit(boolean auto) {
        setAutoMajor(auto);
    }

    /** The major unit (0 days, 1 months, 2 years), as {@link #setMajorUnit(short)} (c:majorTimeUnit). */
    public void setTimeUnit(short unit) {
        setMajorUnit(unit);
    }

    /** Whether the axis is a date axis chosen automatically, as {@link #setAutoDate(boolean)} (c:auto). */
    public void setAutoFlag(boolean auto) {
        setAutoDate(auto);
    }

    public void setDateAutoFlag(boolean auto) {
        setAutoDate(auto);
    }
}
