package com.tf.cvcalc.doc;

import com.tf.drawing.Bounds;

/**
 * The bounds of a shape anchored to cells: the anchor, and the position and size it gives on the sheet in view
 * units at 100%, where they were worked out.
 */
public class CellAnchorBounds extends CellAnchor implements Bounds {

    private int x;
    private int y;
    private int width;
    private int height;

    public CellAnchorBounds(CellAnchor anchor) {
        super(anchor.getRange());
    }

    /** The bounds of an anchor, with the position and size it gives on a sheet. */
    public CellAnchorBounds(CellAnchor anchor, Sheet sheet) {
        this(anchor);
        CellRange r = anchor.getRange();
        x = getColumnPosition(0, r.getFirstColumn(), r.getFirstColumnOffset(), sheet, 1);
        y = getRowPosition(0, r.getFirstRow(), r.getFirstRowOffset(), sheet, 1);
        width = getColumnPosition(r.getFirstColumn(), r.getLastColumn(), r.getLastColumnOffset(), sheet, 1)
                - r.getFirstColumnOffset();
        height = getRowPosition(r.getFirstRow(), r.getLastRow(), r.getLastRowOffset(), sheet, 1)
                - r.getFirstRowOffset();
    }

    @Override
    public void setX(int x) {
        this.x = x;
    }

    @Override
    public void setY(int y) {
        this.y = y;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void setBounds(Bounds bounds) {
        x = bounds.getX();
        y = bounds.getY();
        width = bounds.getWidth();
        height = bounds.getHeight();
    }

    @Override
    public boolean contains(Bounds bounds) {
        return bounds.getX() >= x && bounds.getY() >= y && bounds.getX() + bounds.getWidth() <= x + width
                && bounds.getY() + bounds.getHeight() <= y + height;
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
