/*
 * Adds nothing to IgnoringTagHandler but a constructor, so this element gets exactly that base's
 * handling.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.ElementHolder;

/**
 * Skips a picture's locks (picLocks).
 */
public class PictureLocksHandler extends IgnoringTagHandler {

    public PictureLocksHandler(ElementHolder context) {
        super(context);
    }
}
