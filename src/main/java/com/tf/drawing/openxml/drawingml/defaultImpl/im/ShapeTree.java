package com.tf.drawing.openxml.drawingml.defaultImpl.im;

import com.tf.drawing.IShapeList;
import com.tf.drawing.ShapeList;

/**
 * The shapes a DrawingML part draws over what holds it, such as the user shapes of a chart.
 */
public class ShapeTree {

    private final IShapeList shapes = new ShapeList();

    public IShapeList getShapes() {
        return shapes;
    }

    /** The shapes, as getShapes() (an earlier reader's name). */
    public IShapeList getChildren() {
        return getShapes();
    }

    /** The drawing the tree's shapes belong to: the tree itself. */
    public ShapeTree getDrawing() {
        return this;
    }
}
