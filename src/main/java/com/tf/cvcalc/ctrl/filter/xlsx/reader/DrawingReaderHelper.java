package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.drawing.ConnectorRule;

/**
 * The anchor of the shape a drawing reader reads, as its elements give it: the first (from) and last (to) cell
 * with the offsets into them, or the position (pos) and size (ext) in pixels at 100%, or for a chart's user
 * shape its corners as shares of the chart; and the shape's id and name in the file and its connector rule.
 */
public class DrawingReaderHelper {

    final DrawingReaderBase owner;

    int fromCol;
    int fromColOff;
    int fromRow;
    int fromRowOff;
    int toCol;
    int toColOff;
    int toRow;
    int toRowOff;
    int posX;
    int posY;
    int extWidth;
    int extHeight;
    /** The size of a chart's user shape anchored by its corner (absSizeAnchor), in pixels. */
    int width;
    int height;
    /** The corners of a chart's user shape as shares of the chart's width and height (relSizeAnchor). */
    double relFromX;
    double relFromY;
    double relToX;
    double relToY;
    int sourceId;
    String name;
    ConnectorRule connector;

    public DrawingReaderHelper(DrawingReaderBase owner) {
        this.owner = owner;
    }

    /** Forgets the anchor read, as reset. */
    public void flush() {
        reset();
    }

    /** Forgets the anchor read, for the next anchor element. */
    public void reset() {
        fromCol = fromColOff = fromRow = fromRowOff = 0;
        toCol = toColOff = toRow = toRowOff = 0;
        posX = posY = extWidth = extHeight = width = height = 0;
        relFromX = relFromY = relToX = relToY = 0;
        sourceId = 0;
        name = null;
        connector = null;
    }

    /*
     * The names the anchor handlers of an earlier drawing reader give the same values. Each line below is one
     * value under several names (the first is the one above); sync(), which the reader calls around every
     * handler, gives all names of a value the one set last.
     */
    int fromRowOffset, fromPosition;
    int toRowOffset, toPosition;
    int fromColOffset, firstColumnOffset, dx1;
    int toColOffset, lastColumnOffset, dx2;
    int col1, firstColumn;
    int col2, lastColumn;
    int x, y;
    int shapeId, id, styleId;

    private final int[] synced = new int[11];

    void sync() {
        fromRow = fromPosition = pick(0, fromRow, fromPosition);
        fromRowOff = fromRowOffset = pick(1, fromRowOff, fromRowOffset);
        toRow = toPosition = pick(2, toRow, toPosition);
        toRowOff = toRowOffset = pick(3, toRowOff, toRowOffset);
        fromCol = col1 = firstColumn = pick(4, fromCol, col1, firstColumn);
        fromColOff = fromColOffset = firstColumnOffset = dx1 = pick(5, fromColOff, fromColOffset, firstColumnOffset, dx1);
        toCol = col2 = lastColumn = pick(6, toCol, col2, lastColumn);
        toColOff = toColOffset = lastColumnOffset = dx2 = pick(7, toColOff, toColOffset, lastColumnOffset, dx2);
        posX = x = pick(8, posX, x);
        posY = y = pick(9, posY, y);
        sourceId = shapeId = id = styleId = pick(10, sourceId, shapeId, id, styleId);
    }

    /** The first of the names that no longer holds the value synced last, else that value. */
    private int pick(int slot, int... names) {
        for (int name : names) {
            if (name != synced[slot]) {
                return synced[slot] = name;
            }
        }
        return synced[slot];
    }
}
