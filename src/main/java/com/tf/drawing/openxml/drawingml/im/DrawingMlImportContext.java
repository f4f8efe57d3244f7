package com.tf.drawing.openxml.drawingml.im;

/**
 * The context the DrawingML text handlers read in, as they name it: an element holder.
 */
public interface DrawingMlImportContext {
}
