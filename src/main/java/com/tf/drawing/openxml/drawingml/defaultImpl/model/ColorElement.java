/*
 * Keeps its colour model as a plain Object that starts null, so readers must check its class
 * before casting.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A colour element: its colour model.
 */
public class ColorElement {

    private Object colorValue;

    public Object getColorValue() {
        return colorValue;
    }

    public void setColorValue(Object colorValue) {
        this.colorValue = colorValue;
    }
}
