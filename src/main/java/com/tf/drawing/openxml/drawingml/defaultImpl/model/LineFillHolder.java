package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * The fill of a line.
 */
public class LineFillHolder extends FillHolder {
}
