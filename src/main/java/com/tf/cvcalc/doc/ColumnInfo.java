package com.tf.cvcalc.doc;

/**
 * The format of the columns from firstColumn to lastColumn: their width in pixels, their cell format and
 * whether they are hidden.
 */
public class ColumnInfo {

    private final int firstColumn;
    private int lastColumn;
    private short width;
    private short xfIndex;
    private boolean hidden;
    private boolean bestFit;
    private boolean customWidth;
    private boolean defaultWidth = true;
    private byte outlineLevel;
    private boolean collapsed;

    public ColumnInfo(int firstColumn, int lastColumn, short width, short xfIndex) {
        this.firstColumn = firstColumn;
        this.lastColumn = lastColumn;
        this.width = width;
        this.xfIndex = xfIndex;
    }

    public int getFirstColumn() {
        return firstColumn;
    }

    public int getLastColumn() {
        return lastColumn;
    }

    public void setLastColumn(int lastColumn) {
        this.lastColumn = lastColumn;
    }

    public short getWidth() {
        return width;
    }

    public void setWidth(short width, boolean bestFit) {
        this.width = width;
        this.bestFit = bestFit;
    }

    public short getXfIndex() {
        return xfIndex;
    }

    public void setXfIndex(short xfIndex) {
        this.xfIndex = xfIndex;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setBestFit(boolean bestFit) {
        this.bestFit = bestFit;
    }

    /** Whether a user set the width; changed tells whether it differs from the width the font gives. */
    public void setCustomWidth(boolean customWidth, boolean changed) {
        this.customWidth = customWidth && changed;
    }

    /** Whether the columns have the sheet's default width. */
    public void setDefaultWidth(boolean defaultWidth) {
        this.defaultWidth = defaultWidth;
    }

    public void setOutlineLevel(byte outlineLevel) {
        this.outlineLevel = outlineLevel;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }
}
