package com.tf.drawing;

/**
 * A view that shows the drawing items of a container.
 */
public interface DrawingView {
}
