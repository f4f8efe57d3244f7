package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.ElementHolder;

/**
 * Skips a list style (lstStyle); the text keeps the styles its runs name.
 */
public class ListStyleHandler extends IgnoringTagHandler {

    public ListStyleHandler(ElementHolder context) {
        super(context);
    }
}
