package com.tf.cvcalc.doc.chart.rec;

/**
 * An axis group (AXISPARENT): its index (0 primary, 1 secondary) and the bounds of its plot area.
 */
public class AxisParentRecord implements Cloneable {

    private short index;

    private int x;

    private int y;

    private int width;

    private int height;

    private boolean reversed;

    public short getIndex() {
        return index;
    }

    public void setIndex(short index) {
        this.index = index;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The .xls reader's names for the index and the rectangle. */
    public void setFlags(short flags) {
        setIndex(flags);
    }

    public void setLeft(int left) {
        setX(left);
    }

    public void setTop(int top) {
        setY(top);
    }

    public void setRight(int right) {
        setWidth(right);
    }

    public void setBottom(int bottom) {
        setHeight(bottom);
    }

    /** Whether the axis group's automatic colours run backwards. */
    public boolean isReversed() {
        return reversed;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }
}
