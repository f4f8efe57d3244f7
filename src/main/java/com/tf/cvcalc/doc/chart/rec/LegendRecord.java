package com.tf.cvcalc.doc.chart.rec;

/**
 * A legend (LEGEND): its position (0 bottom, 1 corner, 2 top, 3 right, 4 left, 7 not docked), spacing, whether its entries are stacked vertically, options and whether it is placed automatically.
 */
public class LegendRecord implements Cloneable {

    private int left;

    private int top;

    private int right;

    private int bottom;

    private byte position = 3;

    private byte spacing = 1;

    private boolean vertical = true;

    private short options;

    private boolean autoPosition = true;

    public byte getPosition() {
        return position;
    }

    public void setPosition(byte position) {
        this.position = position;
    }

    public byte getSpacing() {
        return spacing;
    }

    public void setSpacing(byte spacing) {
        this.spacing = spacing;
    }

    public boolean isVertical() {
        return vertical;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public short getOptions() {
        return options;
    }

    public void setOptions(short options) {
        this.options = options;
    }

    public boolean isAutoPosition() {
        return autoPosition;
    }

    public void setAutoPosition(boolean autoPosition) {
        this.autoPosition = autoPosition;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The legend's rectangle, as the .xls reader reads it from the LEGEND record. */
    public void setLeft(int left) {
        this.left = left;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    /** Where the legend is: 0 bottom, 1 corner, 2 top, 3 right, 4 left, 7 not docked. */
    public void setLegendType(byte legendType) {
        setPosition(legendType);
    }

    /** The LEGEND flags: automatic position (bit 0), entries in a column (bit 4). */
    public void setFlags(short flags) {
        setOptions(flags);
        setAutoPosition((flags & 0x01) != 0);
        setVertical((flags & 0x10) != 0);
    }
}
