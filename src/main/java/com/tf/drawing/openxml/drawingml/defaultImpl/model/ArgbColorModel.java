package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A colour by its hexadecimal RGB value (srgbClr).
 */
public class ArgbColorModel extends ColorModel {

    private RgbValue value;

    public RgbValue getValue() {
        return value;
    }

    public void setValue(RgbValue value) {
        this.value = value;
    }
}
