package com.tf.cvcalc.doc;

/**
 * The format of one row of a sheet: its height, its cell format and whether it is hidden.
 */
public class RowInfo implements Cloneable {

    private short height = -1;
    private short xfIndex = -1;
    private boolean hidden;
    private boolean customHeight;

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

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
