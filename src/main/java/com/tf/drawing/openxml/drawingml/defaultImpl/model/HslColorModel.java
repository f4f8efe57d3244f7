/*
 * Describes a colour by three wrapped values: a hue as an Angle, and a saturation and a luminance
 * as integers. Each stays null until set, and nothing here checks their ranges.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A colour by its hue, saturation and luminance (hslClr).
 */
public class HslColorModel extends ColorModel {

    private Value<Angle> hue;
    /**
     * A plain Integer with no unit conversion of its own, unlike the Percentage type used
     * elsewhere.
     */
    private Value<Integer> saturation;
    private Value<Integer> luminance;

    public Value<Angle> getHue() {
        return hue;
    }

    public void setHue(Value<Angle> hue) {
        this.hue = hue;
    }

    public Value<Integer> getSaturation() {
        return saturation;
    }

    public void setSaturation(Value<Integer> saturation) {
        this.saturation = saturation;
    }

    public Value<Integer> getLuminance() {
        return luminance;
    }

    public void setLuminance(Value<Integer> luminance) {
        this.luminance = luminance;
    }
}
