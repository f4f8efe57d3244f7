package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A shape grown to fit its text.
 */
public class ShapeAutofit {
}
