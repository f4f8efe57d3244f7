/*
 * Keeps a position as two corner modes, an origin x and y, a width and height, and two automatic
 * flags. It gives the abstract setters of PlotAreaRecord their storage, so the corner setters
 * setX1, setY1, setX2 and setY2 land in x, y, width and height. The setAutoWidth/setAutoHeight
 * pair shares one flag, and so does the setAutoX/setAutoY pair.
 */
package com.tf.cvcalc.doc.chart.rec;

/**
 * The placement of a text or legend.
 */
public class PositionRecord extends PlotAreaRecord implements Cloneable {

    private short topLeftMode;

    private short bottomRightMode;

    private int x;

    private int y;

    private int width;

    private int height;

    /**
     * Both flags start true, so a record never given flags counts as placed and sized
     * automatically.
     */
    private boolean autoPosition = true;

    private boolean autoSize = true;

    public PositionRecord() {
    }

    public PositionRecord(short topLeftMode, short bottomRightMode) {
        this.topLeftMode = topLeftMode;
        this.bottomRightMode = bottomRightMode;
    }

    public short getTopLeftMode() {
        return topLeftMode;
    }

    public void setTopLeftMode(short topLeftMode) {
        this.topLeftMode = topLeftMode;
    }

    public short getBottomRightMode() {
        return bottomRightMode;
    }

    public void setBottomRightMode(short bottomRightMode) {
        this.bottomRightMode = bottomRightMode;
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

    public boolean isAutoPosition() {
        return autoPosition;
    }

    public void setAutoPosition(boolean autoPosition) {
        this.autoPosition = autoPosition;
    }

    public boolean isAutoSize() {
        return autoSize;
    }

    public void setAutoSize(boolean autoSize) {
        this.autoSize = autoSize;
    }

    @Override
    public Object clone() {
        try {
            // All fields are primitives, so the shallow copy from Object.clone shares nothing with
            // the original. The exception cannot occur, since the class is Cloneable.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Both corners' positioning mode, as {@link #setTopLeftMode(short)} and {@link #setBottomRightMode(short)}. */
    public void setMode(short mode) {
        setTopLeftMode(mode);
        setBottomRightMode(mode);
    }

    /** Whether the width is chosen automatically (as the size, {@link #setAutoSize(boolean)}). */
    public void setAutoWidth(boolean auto) {
        setAutoSize(auto);
    }

    /**
     * Writes the same flag as setAutoWidth, so the later call wins: setAutoWidth(true) followed by
     * setAutoHeight(false) leaves isAutoSize false.
     */
    public void setAutoHeight(boolean auto) {
        setAutoSize(auto);
    }

    /** Whether the place is chosen automatically (as the position, {@link #setAutoPosition(boolean)}). */
    public void setAutoX(boolean auto) {
        setAutoPosition(auto);
    }

    /**
     * Shares autoPosition with setAutoX in the same way, so the last of the two calls decides.
     */
    public void setAutoY(boolean auto) {
        setAutoPosition(auto);
    }
}
