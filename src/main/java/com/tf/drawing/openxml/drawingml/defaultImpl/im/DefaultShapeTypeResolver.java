package com.tf.drawing.openxml.drawingml.defaultImpl.im;

/**
 * Gives the drawing layer's shape type of a preset geometry name; this one knows none, a program's own
 * resolver knows its types.
 */
public class DefaultShapeTypeResolver {

    /** The shape type, or -1 when the name is not known. */
    public int getShapeType(String shapeTypeName) {
        return -1;
    }
}
