package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.ElementHolder;
import com.tf.drawing.openxml.drawingml.im.TagHandler;

import org.xml.sax.Attributes;

/**
 * A tag handler whose model the context makes for its element before the handler reads the element's start.
 */
public abstract class DrawingTagHandler extends TagHandler {

    protected DrawingTagHandler(ElementHolder context) {
        super(context);
    }

    protected DrawingTagHandler(com.tf.drawing.openxml.drawingml.im.ImportContext context) {
        super((ElementHolder) context);
    }

    @Override
    public void startElement(String name, Attributes attributes) {
        getContext().setCurrentModel(getContext().createModel(name));
        start(name, attributes);
    }

    /** Reads the element's start into the context's current model. */
    public abstract void start(String name, Attributes attributes);
}
