package com.tf.drawing;

/**
 * What holds media objects.
 */
public interface MediaContainer {
}
