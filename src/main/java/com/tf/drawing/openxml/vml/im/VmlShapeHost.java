package com.tf.drawing.openxml.vml.im;

/**
 * The host of a VML drawing's shapes: a {@link VmlReader}.
 */
public interface VmlShapeHost extends VmlReader {
}
