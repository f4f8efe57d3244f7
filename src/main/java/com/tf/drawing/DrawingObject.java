package com.tf.drawing;

/**
 * A shape as a drawing's host makes it ({@link DrawingShape} is one).
 */
public interface DrawingObject {
}
