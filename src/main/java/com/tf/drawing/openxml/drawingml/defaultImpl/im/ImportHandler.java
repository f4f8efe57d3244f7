package com.tf.drawing.openxml.drawingml.defaultImpl.im;

/**
 * The import context of a sheet's drawing part.
 */
public class ImportHandler implements ImportContext {
}
