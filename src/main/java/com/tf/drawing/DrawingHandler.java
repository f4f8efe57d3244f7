package com.tf.drawing;

/**
 * Handles the editing of the drawing items of a view.
 */
public interface DrawingHandler {
}
