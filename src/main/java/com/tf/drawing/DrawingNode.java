package com.tf.drawing;

/**
 * A shape as a drawing's host hears of it ({@link DrawingShape} is one).
 */
public interface DrawingNode {
}
