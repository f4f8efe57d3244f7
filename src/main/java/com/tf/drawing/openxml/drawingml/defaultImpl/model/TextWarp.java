/*
 * Holds the TextShapeType preset that word art text is warped along. It is null until set, and no
 * default is chosen here.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.TextShapeType;

/**
 * The preset shape word art text follows.
 */
public class TextWarp {

    private TextShapeType preset;

    public TextShapeType getPreset() {
        return preset;
    }

    public void setPreset(TextShapeType preset) {
        this.preset = preset;
    }
}
