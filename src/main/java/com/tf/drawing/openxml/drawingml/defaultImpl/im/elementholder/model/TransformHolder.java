/*
 * Holds a shape's Transform2D, which is null until setTransform is called; the getter returns that
 * same object, not a copy.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.Transform2D;

/**
 * A transform element (xfrm) of a shape.
 */
public class TransformHolder {

    private Transform2D transform;

    public Transform2D getTransform() {
        return transform;
    }

    public void setTransform(Transform2D transform) {
        this.transform = transform;
    }
}
