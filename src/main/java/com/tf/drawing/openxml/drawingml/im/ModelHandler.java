package com.tf.drawing.openxml.drawingml.im;

/**
 * What reads an element into a model: the model it built.
 */
public interface ModelHandler {

    Object getModel();
}
