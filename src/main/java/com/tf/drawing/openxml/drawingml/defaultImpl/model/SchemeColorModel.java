package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A colour of the theme's colour scheme (schemeClr), by its scheme index, or the style's placeholder colour (phClr).
 */
public class SchemeColorModel extends ColorModel {

    private int schemeValue;
    private boolean placeholder;

    public int getSchemeValue() {
        return schemeValue;
    }

    public void setSchemeValue(int schemeValue) {
        this.schemeValue = schemeValue;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(boolean placeholder) {
        this.placeholder = placeholder;
    }
}
