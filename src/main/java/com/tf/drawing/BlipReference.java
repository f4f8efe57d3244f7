package com.tf.drawing;

/**
 * The image of a picture, by its index in the workbook's image store, as an .xls picture record refers to it.
 */
public class BlipReference extends ImageFormat {
}
