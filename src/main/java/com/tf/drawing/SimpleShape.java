package com.tf.drawing;

/**
 * A shape that is not a group: an autoshape, a picture, a text box or a frame.
 */
public class SimpleShape extends ShapeContainer {

    public SimpleShape() {
    }

    public SimpleShape(int shapeType) {
        super(shapeType);
    }
}
