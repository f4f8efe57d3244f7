package com.tf.drawing.openxml.drawingml.im;

/**
 * A tag handler made with its context as a DrawingMLHandlerContext.
 */
public abstract class DrawingMLTagHandler extends TagHandler {

    protected DrawingMLTagHandler(DrawingMLHandlerContext context) {
        super((ElementHolder) context);
    }
}
