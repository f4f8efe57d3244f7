package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.ElementHolder;

/**
 * Skips a shape's 3-D properties (sp3d).
 */
public class Shape3DHandler extends IgnoringTagHandler {

    public Shape3DHandler(ElementHolder context) {
        super(context);
    }
}
