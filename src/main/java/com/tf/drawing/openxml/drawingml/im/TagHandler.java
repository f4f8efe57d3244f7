package com.tf.drawing.openxml.drawingml.im;

import org.xml.sax.Attributes;

/**
 * Reads one DrawingML element into its model. The handler gives the handlers of its child elements, takes
 * their models when they end, and hands its own model to its parent handler when it ends.
 */
public abstract class TagHandler implements ModelHandler {

    private final ElementHolder context;
    private TagHandler parentHandler;
    protected Object model;

    protected TagHandler(ElementHolder context) {
        this.context = context;
    }

    public ElementHolder getContext() {
        return context;
    }

    public TagHandler getParentHandler() {
        return parentHandler;
    }

    public void setParentHandler(TagHandler parentHandler) {
        this.parentHandler = parentHandler;
    }

    /** The handler of a child element, or null when the child is not read. */
    public TagHandler getChildHandler(String name) {
        return null;
    }

    /** Makes this handler the parent of a child handler and gives it back. */
    protected TagHandler child(TagHandler handler) {
        handler.setParentHandler(this);
        return handler;
    }

    public void startElement(String name, Attributes attributes) {
    }

    public void handleText(String text) {
    }

    /** The element ends: its model goes to the parent handler. */
    public void endElement(String name) {
        if (parentHandler != null) {
            parentHandler.handleElement(name, this);
        }
    }

    /** A child element has ended; its handler holds its model. */
    public void handleElement(String name, ModelHandler child) {
    }

    @Override
    public Object getModel() {
        return model;
    }
}
