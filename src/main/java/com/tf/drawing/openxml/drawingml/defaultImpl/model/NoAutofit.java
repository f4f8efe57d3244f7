package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * Text and shape not fitted to each other.
 */
public class NoAutofit {
}
