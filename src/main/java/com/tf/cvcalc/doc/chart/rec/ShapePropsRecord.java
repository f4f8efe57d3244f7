package com.tf.cvcalc.doc.chart.rec;

/**
 * Shape properties of a chart element (line, fill and effects in the drawing model).
 */
public class ShapePropsRecord implements Cloneable {

    private com.tf.drawing.ShapeContainer shapeContainer;

    public com.tf.drawing.ShapeContainer getShapeContainer() {
        return shapeContainer;
    }

    public void setShapeContainer(com.tf.drawing.ShapeContainer shapeContainer) {
        this.shapeContainer = shapeContainer;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The shape that holds the properties, as {@link #getShapeContainer()}. */
    public com.tf.drawing.ShapeContainer getShape() {
        return getShapeContainer();
    }

    public void setShape(com.tf.drawing.ShapeContainer shape) {
        setShapeContainer(shape);
    }
}
