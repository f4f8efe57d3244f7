/*
 * Wraps one colour choice, null until set, and the choice holds the colour model, so reading a
 * colour takes two null checks.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A reference to a colour.
 */
public class ColorRefModel {

    private ColorChoice colorChoice;

    public ColorChoice getColorChoice() {
        return colorChoice;
    }

    public void setColorChoice(ColorChoice colorChoice) {
        this.colorChoice = colorChoice;
    }
}
