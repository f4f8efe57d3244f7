package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A line dash the file draws itself.
 */
public class CustomDash {
}
