package com.tf.drawing;

import java.util.Map;

/**
 * A shape that holds its own data (geometry, formats, text): a simple shape, or a group, which other shapes
 * name as their parent.
 */
public class ShapeContainer extends DrawingShape {

    private boolean textEditable = true;

    public ShapeContainer() {
    }

    public ShapeContainer(int shapeType) {
        super(shapeType);
    }

    /** Whether the user may edit the shape's text; word art is not. */
    public boolean isTextEditable() {
        return textEditable;
    }

    public void setTextEditable(boolean textEditable) {
        this.textEditable = textEditable;
    }

    /** Sets properties by their keys (escher property numbers read from a chart's GELFRAME, for one). */
    public void setProperties(Map properties) {
        for (Object key : properties.keySet()) {
            setProperty(key, properties.get(key));
        }
    }
}
