package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A gradient along a path (circle, rectangle or shape).
 */
public class PathShade {
}
