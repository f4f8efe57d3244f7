package com.tf.cvcalc.doc.chart.rec;

/**
 * A legend (LEGEND): its position (0 bottom, 1 corner, 2 top, 3 right, 4 left, 7 not docked), spacing, whether its entries are stacked vertically, options and whether it is placed automatically.
 */
public class LegendRecord implements Cloneable {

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
}
