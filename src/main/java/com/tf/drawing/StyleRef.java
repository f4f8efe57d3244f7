package com.tf.drawing;

import com.tf.drawing.openxml.drawingml.defaultImpl.OpenXmlColor;

/**
 * A shape style's reference to a theme style (a line, fill, effect or font style) by its index, with the
 * colour that stands for the theme style's placeholder colour.
 */
public class StyleRef {

    private final int index;
    private final OpenXmlColor color;

    public StyleRef(int index, OpenXmlColor color) {
        this.index = index;
        this.color = color;
    }

    /** The theme style's index, from 1 (0 is no style); for a font, 0 major, 1 minor, 2 none. */
    public int getIndex() {
        return index;
    }

    /** The colour, or null when the reference names none. */
    public OpenXmlColor getColor() {
        return color;
    }
}
