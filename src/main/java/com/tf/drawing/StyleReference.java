package com.tf.drawing;

import com.tf.drawing.openxml.drawingml.defaultImpl.OpenXmlColor;

/**
 * A shape style's reference to a theme style, as the drawing readers name it.
 */
public class StyleReference extends StyleRef {

    public StyleReference(int index, OpenXmlColor color) {
        super(index, color);
    }
}
