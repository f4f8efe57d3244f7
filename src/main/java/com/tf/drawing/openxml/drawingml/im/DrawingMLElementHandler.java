package com.tf.drawing.openxml.drawingml.im;

/**
 * A tag handler made with its context as a DrawingMLImportContext.
 */
public abstract class DrawingMLElementHandler extends TagHandler {

    protected DrawingMLElementHandler(DrawingMLImportContext context) {
        super((ElementHolder) context);
    }
}
