package com.tf.drawing.openxml.drawingml.im;

/**
 * The context the font reference handlers read in, as they name it: an element holder.
 */
public interface ImportContext {
}
