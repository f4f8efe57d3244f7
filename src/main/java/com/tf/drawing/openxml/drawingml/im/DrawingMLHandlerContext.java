package com.tf.drawing.openxml.drawingml.im;

/**
 * The context the DrawingML tag handlers of a sheet's drawing read in, as they name it: an element holder.
 */
public interface DrawingMLHandlerContext {
}
