package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A colour by its red, green and blue in 1000ths of a percent (scrgbClr).
 */
public class RgbColorModel extends ColorModel {

    private Value<Integer> red;
    private Value<Integer> green;
    private Value<Integer> blue;

    public Value<Integer> getRed() {
        return red;
    }

    public void setRed(Value<Integer> red) {
        this.red = red;
    }

    public Value<Integer> getGreen() {
        return green;
    }

    public void setGreen(Value<Integer> green) {
        this.green = green;
    }

    public Value<Integer> getBlue() {
        return blue;
    }

    public void setBlue(Value<Integer> blue) {
        this.blue = blue;
    }
}
