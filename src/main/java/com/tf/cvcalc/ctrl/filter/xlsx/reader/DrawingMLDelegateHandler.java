/*
 * Forwards start, character and end events to the DrawingML handler registered in the anchor
 * context under the DrawingML main namespace, passing that namespace with each element name. The
 * handler is looked up once, at construction.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.drawing.openxml.drawingml.im.DrawingMLHandler;

/**
 * DrawingML element의 처리를 DrawingML handler에 위임하는 {@link XmlElementHandler}<br><br>
 */
class DrawingMLDelegateHandler extends XmlElementHandler {

    private DrawingMLHandler drawingHandler = null;
    final AnchorReadContext context;

    public DrawingMLDelegateHandler(AnchorReadContext adrh) {
        super(adrh);
        context = adrh;
        
        // It must already be in the context's handlers map under this key and be a
        // DrawingMLHandler, since the result is cast and kept for all later events.
        this.drawingHandler = (DrawingMLHandler)context.handlers
            .get("http://schemas.openxmlformats.org/drawingml/2006/main");
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
    	drawingHandler.startElement("http://schemas.openxmlformats.org/drawingml/2006/main", name, attributes);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void characters(String text) throws SAXException {
    	drawingHandler.characters(text);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void endElement(String name) throws SAXException {
    	drawingHandler.endElement("http://schemas.openxmlformats.org/drawingml/2006/main", name);
    }

}
