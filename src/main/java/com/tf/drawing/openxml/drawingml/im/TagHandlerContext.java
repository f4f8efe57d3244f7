package com.tf.drawing.openxml.drawingml.im;

import com.tf.common.imageutil.ImageData;
import com.tf.common.openxml.XmlContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import java.util.Stack;

/**
 * Receives the DrawingML elements of a part and hands each to the tag handler its parent's handler gives (the
 * root handler's for an element at the top), keeping the open handlers on a stack. An element no handler
 * reads is absorbed with its content. It is the tag handlers' context, and passes on to the holder it
 * was made with what the host gives.
 */
public class TagHandlerContext extends ElementHolder implements XmlContentHandler, DrawingMLImporter,
        DrawingMlImporter, DrawingMLContentHandler, DrawingMLHandler {

    protected final Stack<TagHandler> handlerStack = new Stack<>();
    private final ElementHolder context;
    private final TagHandler rootHandler;

    public TagHandlerContext(ElementHolder context, TagHandler rootHandler) {
        this.context = context;
        this.rootHandler = rootHandler;
    }

    @Override
    public void startElement(String uri, String localName, Attributes attrs) throws SAXException {
        TagHandler parent = handlerStack.isEmpty() ? getRootHandler() : handlerStack.peek();
        TagHandler handler = parent == null ? null : parent.getChildHandler(localName);
        if (handler == null) {
            handler = new IgnoredTagHandler(this);
        }
        if (handler.getParentHandler() == null) {
            handler.setParentHandler(parent);
        }
        handler.startElement(localName, attrs);
        handlerStack.push(handler);
    }

    /** The handler that gives the handlers of the elements at the top. */
    protected TagHandler getRootHandler() {
        return rootHandler;
    }

    @Override
    public void characters(String text) throws SAXException {
        if (!handlerStack.isEmpty()) {
            handlerStack.peek().handleText(text);
        }
    }

    @Override
    public void endElement(String uri, String localName) throws SAXException {
        if (!handlerStack.isEmpty()) {
            handlerStack.pop().endElement(localName);
        }
    }

    @Override
    public ImageData loadImage(String relationId) {
        return context == null ? null : context.loadImage(relationId);
    }

    @Override
    public int getShapeType(String preset) {
        return context == null ? -1 : context.getShapeType(preset);
    }

    /** Reads nothing of its element and of the elements inside it. */
    static class IgnoredTagHandler extends TagHandler {

        IgnoredTagHandler(ElementHolder context) {
            super(context);
        }

        @Override
        public TagHandler getChildHandler(String name) {
            return this;
        }

        @Override
        public void endElement(String name) {
        }
    }
}
