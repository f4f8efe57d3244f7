package com.tf.cvcalc.doc;

/**
 * The format of one row of a sheet: its height, its cell format and whether it is hidden.
 */
public class RowInfo implements Cloneable {

    private short height = -1;
    private short xfIndex = -1;
    private boolean hidden;
    private boolean customHeight;
    private byte outlineLevel;
    private boolean collapsed;
    private boolean formatted;
    private boolean thickTop;
    private boolean thickBottom;
    private short firstColumn;
    private short lastColumn = -1;

    /** The row's height in twips, or -1 when it has the sheet's default height. */
    public short getHeight() {
        return height;
    }

    public void setHeight(short height) {
        this.height = height;
    }

    /** The index of the row's cell format, or -1 when the row has none. */
    public short getXfIndex() {
        return xfIndex;
    }

    public void setXfIndex(short xfIndex) {
        this.xfIndex = xfIndex;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setCustomHeight(boolean customHeight) {
        this.customHeight = customHeight;
    }

    public void setOutlineLevel(byte outlineLevel) {
        this.outlineLevel = outlineLevel;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    /** Whether the row's cell format applies to its empty cells. */
    public void setFormatted(boolean formatted) {
        this.formatted = formatted;
    }

    /** Whether a cell of the row has a thick top border. */
    public void setThickTop(boolean thickTop) {
        this.thickTop = thickTop;
    }

    /** Whether a cell of the row has a thick bottom border. */
    public void setThickBottom(boolean thickBottom) {
        this.thickBottom = thickBottom;
    }

    /** The first column that holds a cell in the row. */
    public short getFirstColumn() {
        return firstColumn;
    }

    /** The last column that holds a cell in the row, or -1. */
    public short getLastColumn() {
        return lastColumn;
    }

    public void setColumnRange(int firstColumn, int lastColumn) {
        this.firstColumn = (short) firstColumn;
        this.lastColumn = (short) lastColumn;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the row is hidden (of zero height), as setHidden. */
    public void setZeroHeight(boolean hidden) {
        setHidden(hidden);
    }

    // the xlsx row reader's names for members above

    public void setHeightChanged(boolean changed) {
        setCustomHeight(changed);
    }

    public void setCustomFormat(boolean formatted) {
        setFormatted(formatted);
    }

    public void setStyleIndex(short xfIndex) {
        setXfIndex(xfIndex);
    }
}
