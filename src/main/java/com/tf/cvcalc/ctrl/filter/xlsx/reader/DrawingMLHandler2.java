/*
 * Relays start, text and end events to the DrawingML namespace handler registered in the drawing
 * cell context, adding that namespace URI to each call.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.openxml.XmlContentHandler;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Forwards elements to the DrawingML handler.
 */
class DrawingMLHandler2 extends XmlElementHandler
{
    /** DrawingML handler that does the actual work */
    private XmlContentHandler drawingHandler = null;
    
    public DrawingMLHandler2(DrawingCellContext context)
    {
        super(context);
        // Looked up once at construction, so a handler registered later for the namespace is not
        // seen.
        drawingHandler = context.namespaceHandlers
                .get("http://schemas.openxmlformats.org/drawingml/2006/main");
    }
    
    /**
     * element start
     */
    @Override
    public void startElement(String qName, Attributes attributes)
            throws SAXException
    {
        // This handler only receives the qualified name, so the fixed DrawingML namespace is
        // supplied for the delegate.
        drawingHandler.startElement("http://schemas.openxmlformats.org/drawingml/2006/main", qName, attributes);
    }
    
    /**
     * parsing text
     */
    @Override
    public void characters(String text) throws SAXException
    {
        drawingHandler.characters(text);
    }
    
    /**
     * element end
     */
    @Override
    public void endElement(String qName) throws SAXException
    {
        drawingHandler.endElement("http://schemas.openxmlformats.org/drawingml/2006/main", qName);
    }
}
