/*
 * Holds only a paragraph's alignment as a TextAlignType. It stays null until set, so an unstated
 * alignment differs from any set one.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.TextAlignType;

/**
 * A paragraph's alignment.
 */
public class ParagraphProperties {

    private TextAlignType alignment;

    public TextAlignType getAlignment() {
        return alignment;
    }

    public void setAlignment(TextAlignType alignment) {
        this.alignment = alignment;
    }
}
