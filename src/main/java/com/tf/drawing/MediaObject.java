package com.tf.drawing;

/**
 * A media object (sound or video) placed on a sheet; the import makes none.
 */
public interface MediaObject {
}
