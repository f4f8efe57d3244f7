package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * Makes the models of the DrawingML elements it knows.
 */
public interface ElementFactory {

    /** The model of an element, or null when this factory does not know the element. */
    Object createModel(String name);
}
