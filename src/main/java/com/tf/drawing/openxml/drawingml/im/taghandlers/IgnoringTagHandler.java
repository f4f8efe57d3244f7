package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.ElementHolder;
import com.tf.drawing.openxml.drawingml.im.TagHandler;

/**
 * Reads nothing of its element and of the elements inside it.
 */
public class IgnoringTagHandler extends TagHandler {

    public IgnoringTagHandler(ElementHolder context) {
        super(context);
    }

    @Override
    public TagHandler getChildHandler(String name) {
        return new IgnoringTagHandler(getContext());
    }
}
