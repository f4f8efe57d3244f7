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
}
