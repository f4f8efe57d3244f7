package com.tf.drawing;

/**
 * What lies under the mouse in a drawing view.
 */
public interface MouseTarget {
}
