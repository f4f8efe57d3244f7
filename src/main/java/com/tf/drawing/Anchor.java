package com.tf.drawing;

/**
 * Where a drawing item is placed on its container.
 */
public interface Anchor {
}
