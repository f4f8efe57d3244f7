package com.tf.drawing.openxml.drawingml.defaultImpl.im;

/**
 * The context DrawingML colours are converted in.
 */
public interface ImportContext {
}
