package com.tf.drawing.openxml.drawingml.im;

/**
 * A tag handler made with its context as a DrawingMlImportContext.
 */
public abstract class DrawingMlElementHandler extends TagHandler {

    protected DrawingMlElementHandler(DrawingMlImportContext context) {
        super((ElementHolder) context);
    }
}
