package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * No colour.
 */
public class NoneColorModel {
}
