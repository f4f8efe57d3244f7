package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * What gives a model factory the theme that a part's models refer to.
 */
public class ThemeReader {
}
