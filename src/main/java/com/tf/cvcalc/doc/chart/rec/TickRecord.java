package com.tf.cvcalc.doc.chart.rec;

/**
 * Tick marks and tick labels of an axis (TICK): major and minor tick mark types (0 none, 1 inside, 2 outside, 3 cross), label position (0 none, 1 low, 2 high, 3 next to the axis), background mode, colour and rotation.
 */
public class TickRecord implements Cloneable {

    private byte majorTick = 2;

    private byte minorTick;

    private byte labelPosition = 3;

    private byte backgroundMode = 1;

    private short colorIndex;

    private boolean autoColor = true;

    private short rotation;

    public TickRecord() {
    }

    public TickRecord(byte majorTick, byte minorTick, byte labelPosition) {
        this.majorTick = majorTick;
        this.minorTick = minorTick;
        this.labelPosition = labelPosition;
    }

    public byte getMajorTick() {
        return majorTick;
    }

    public void setMajorTick(byte majorTick) {
        this.majorTick = majorTick;
    }

    public byte getMinorTick() {
        return minorTick;
    }

    public void setMinorTick(byte minorTick) {
        this.minorTick = minorTick;
    }

    public byte getLabelPosition() {
        return labelPosition;
    }

    public void setLabelPosition(byte labelPosition) {
        this.labelPosition = labelPosition;
    }

    public byte getBackgroundMode() {
        return backgroundMode;
    }

    public void setBackgroundMode(byte backgroundMode) {
        this.backgroundMode = backgroundMode;
    }

    public short getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(short colorIndex) {
        this.colorIndex = colorIndex;
    }

    public boolean isAutoColor() {
        return autoColor;
    }

    public void setAutoColor(boolean autoColor) {
        this.autoColor = autoColor;
    }

    public short getRotation() {
        return rotation;
    }

    public void setRotation(short rotation) {
        this.rotation = rotation;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the tick labels show (their position is not none). */
    public boolean isVisible() {
        return getLabelPosition() != 0;
    }

    /** Hides the tick labels (position none), or shows them next to the axis. */
    public void setVisible(boolean visible) {
        setLabelPosition(visible ? (byte) 3 : (byte) 0);
    }

    /** The major tick marks (c:majorTickMark), as {@link #setMajorTick(byte)}. */
    public void setTickMarkType(byte type) {
        setMajorTick(type);
    }

    /** The minor tick marks (c:minorTickMark), as {@link #setMinorTick(byte)}. */
    public void setTickMark(byte type) {
        setMinorTick(type);
    }

    /** The major tick mark type, as {@link #setMajorTick(byte)}. */
    public void setMajorMark(byte type) {
        setMajorTick(type);
    }

    public void setMinorMark(byte type) {
        setMinorTick(type);
    }
}
