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
}
