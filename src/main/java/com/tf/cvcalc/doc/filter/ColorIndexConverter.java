package com.tf.cvcalc.doc.filter;

/**
 * Turns a colour index a file gives (0 to 7 the fixed colours, 8 to 63 the palette, 64 the system window text
 * colour) into the palette index the model keeps.
 */
public class ColorIndexConverter {

    private final boolean indexed;

    /** A converter of indexed colours (as a sheet view's colorId gives them) or, else, of palette offsets. */
    public ColorIndexConverter(boolean indexed) {
        this.indexed = indexed;
    }

    public byte convert(int colorIndex) {
        return (byte) (indexed ? colorIndex : colorIndex + 8);
    }
}
