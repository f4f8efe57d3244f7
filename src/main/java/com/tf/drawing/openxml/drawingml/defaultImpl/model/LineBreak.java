package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A line break in a paragraph.
 */
public class LineBreak {
}
