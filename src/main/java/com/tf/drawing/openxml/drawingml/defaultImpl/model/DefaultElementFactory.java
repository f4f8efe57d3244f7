package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.im.model.FontReferenceModel;

/**
 * Makes the models of the DrawingML elements whose handlers take their model from the context.
 */
public class DefaultElementFactory implements ElementFactory {

    @Override
    public Object createModel(String name) {
        if ("fontRef".equals(name)) {
            return new FontReferenceModel();
        }
        return null;
    }
}
