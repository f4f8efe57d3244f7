package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A colour by its preset name (prstClr).
 */
public class PresetColorModel extends ColorModel {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
