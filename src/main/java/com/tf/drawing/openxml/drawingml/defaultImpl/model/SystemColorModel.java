package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A system colour (sysClr), with the RGB value it last had.
 */
public class SystemColorModel extends ColorModel {

    private String systemValue;
    private RgbValue lastColor;

    public String getSystemValue() {
        return systemValue;
    }

    public void setSystemValue(String systemValue) {
        this.systemValue = systemValue;
    }

    public RgbValue getLastColor() {
        return lastColor;
    }

    public void setLastColor(RgbValue lastColor) {
        this.lastColor = lastColor;
    }
}
