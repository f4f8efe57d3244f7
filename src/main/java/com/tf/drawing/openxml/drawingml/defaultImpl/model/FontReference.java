package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A run's font for one kind of script (latin, east asian, complex).
 */
public class FontReference {

    private TextFont font;

    public TextFont getFont() {
        return font;
    }

    public void setFont(TextFont font) {
        this.font = font;
    }
}
