/*
 * Forwards each start, text and end event of its element to the DrawingML importer registered in
 * the anchor context's handler map. It adds back the DrawingML main namespace URI, which this
 * handler's own callbacks do not receive.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.drawing.openxml.drawingml.im.DrawingMlImporter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class DrawingMlHandler extends XmlElementHandler {

    final AnchorReadContext context;

    private DrawingMlImporter drawingMlHandler = null;

    public DrawingMlHandler(AnchorReadContext context) {
        super(context);
        this.context = context;
        // The importer is looked up only once, at construction, so it has to be in handlerMap
        // before this handler is created.
        drawingMlHandler = (DrawingMlImporter) context.handlerMap
                .get("http://schemas.openxmlformats.org/drawingml/2006/main");
    }

    @Override
    public void startElement(String localName, Attributes atts) throws SAXException {
        drawingMlHandler.startElement("http://schemas.openxmlformats.org/drawingml/2006/main", localName, atts);
    }

    @Override
    public void characters(String data) throws SAXException {
        drawingMlHandler.characters(data);
    }

    @Override
    public void endElement(String localName) throws SAXException {
        drawingMlHandler.endElement("http://schemas.openxmlformats.org/drawingml/2006/main", localName);
    }
}
