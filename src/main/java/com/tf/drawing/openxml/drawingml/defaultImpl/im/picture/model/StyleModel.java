package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import java.util.HashMap;

/**
 * A shape style element: its references to the theme's styles, by kind.
 */
public class StyleModel {

    private HashMap styleMap = new HashMap();

    public HashMap getStyleMap() {
        return styleMap;
    }
}
