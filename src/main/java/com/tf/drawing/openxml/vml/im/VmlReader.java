package com.tf.drawing.openxml.vml.im;

import com.tf.drawing.DrawingShape;

/**
 * What reads a VML drawing part and takes its shapes: told of each shape when it starts, and given it when it
 * is complete.
 */
public interface VmlReader {

    /** A shape starts; shapeId is the number in its id attribute, or 0. */
    void setDrawingShape(DrawingShape shape, int shapeId);

    /** A shape and all its child elements have been read. */
    void applyDrawingShape(DrawingShape shape);
}
