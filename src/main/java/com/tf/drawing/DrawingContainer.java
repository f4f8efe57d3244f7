package com.tf.drawing;

/**
 * What holds drawing items, such as a sheet.
 */
public interface DrawingContainer {
}
