package com.tf.drawing;

/**
 * The target that a drawing item is painted to.
 */
public interface DrawingTarget {
}
