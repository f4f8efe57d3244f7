package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * Text shrunk to fit its shape.
 */
public class NormalAutofit {
}
