package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A pattern fill.
 */
public class PatternFill {
}
