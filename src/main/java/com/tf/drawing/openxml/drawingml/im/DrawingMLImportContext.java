package com.tf.drawing.openxml.drawingml.im;

/**
 * The context the chart reference handlers read in, as they name it: an element holder.
 */
public interface DrawingMLImportContext {
}
