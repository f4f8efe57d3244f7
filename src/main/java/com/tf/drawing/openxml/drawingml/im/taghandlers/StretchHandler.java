package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.ElementHolder;

/**
 * Skips how a picture fills its shape (stretch); it is stretched.
 */
public class StretchHandler extends IgnoringTagHandler {

    public StretchHandler(ElementHolder context) {
        super(context);
    }
}
