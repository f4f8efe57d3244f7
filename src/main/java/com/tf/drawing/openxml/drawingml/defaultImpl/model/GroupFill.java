package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * The fill of the shape's group.
 */
public class GroupFill {
}
