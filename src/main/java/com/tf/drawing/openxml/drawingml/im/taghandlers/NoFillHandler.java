/*
 * Gives a NoFill as both fill and model; FillTagHandler ignores its children.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.NoFill;
import com.tf.drawing.openxml.drawingml.im.ElementHolder;

/**
 * Reads a noFill element.
 */
public class NoFillHandler extends FillTagHandler {

    public NoFillHandler(ElementHolder context) {
        super(context, new NoFill());
    }
}
