package com.tf.drawing;

/**
 * The picture of a shape, by its index in the workbook's image store, as the NXL reader names it
 * ({@link BlipReference}).
 */
public class ImageReference extends BlipReference {
}
