package com.tf.drawing;

/**
 * A shape, as a document reads back the properties it keeps on it.
 */
public interface Shape {

    Object getProperty(Object key);
}
