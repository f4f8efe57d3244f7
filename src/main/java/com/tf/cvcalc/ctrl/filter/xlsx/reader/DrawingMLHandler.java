package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.drawing.openxml.drawingml.im.DrawingMLContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class DrawingMLHandler
    extends XmlElementHandler
{
    // fields //
    /** The hadler that handling the DrawingML. */
    private DrawingMLContentHandler drawingHandler = null;
    
    /** The owner of this handler. */
    final DrawingCellContext owner;
    
    
    // constructors //
    /** 
     * Creates a instance of the <code>DrawingMLHandler</code> used to handle
     * the DrawingML.
     */
    public DrawingMLHandler(DrawingCellContext owner)
    {  
        super(owner);
        
        this.owner = owner;
        
        // Get the drawing handler from handlerMap by namespace.
        drawingHandler = (DrawingMLContentHandler)owner.handlersByNamespace.get("http://schemas.openxmlformats.org/drawingml/2006/main");
    }

    // interface methods //
    @Override
    public void startElement(String qualifiedName, Attributes attributes) throws SAXException {
        drawingHandler.startElement("http://schemas.openxmlformats.org/drawingml/2006/main", qualifiedName, attributes);
    }
    
    @Override
    public void characters(String ch) throws SAXException {
        drawingHandler.characters(ch);
    }
    
    @Override
    public void endElement(String qName)
        throws SAXException
    {
        drawingHandler.endElement("http://schemas.openxmlformats.org/drawingml/2006/main", qName);
    }
}
