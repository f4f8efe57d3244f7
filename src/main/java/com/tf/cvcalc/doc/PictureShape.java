package com.tf.cvcalc.doc;

import com.tf.drawing.BlipReference;

/**
 * A picture of a sheet (a picture frame, type 75).
 */
public class PictureShape extends SheetShape {

    public PictureShape() {
        super(75);
    }

    /** Shows the image that the reference gives. */
    public void setBlip(BlipReference blip) {
        setImageFormat(blip);
    }

    /** Whether the picture is locked (its OBJ record's first flag), as setLocked. */
    public void setSelectable(boolean locked) {
        setLocked(locked);
    }

    /** Shows the image that the reference gives, as setBlip. */
    public void setImage(BlipReference image) {
        setBlip(image);
    }
}
