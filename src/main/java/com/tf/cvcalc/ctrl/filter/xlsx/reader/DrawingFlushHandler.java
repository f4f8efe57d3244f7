/*
 * Flushes the drawing cell context's shared shapeInfo each time its element opens, and uses
 * neither the attributes nor the closing tag.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class DrawingFlushHandler extends XmlElementHandler {

    final DrawingCellContext context;

    private DrawingFlushHandler(DrawingCellContext context) {
        super(context);
        this.context = context;
    }

    DrawingFlushHandler(DrawingCellContext context, SyntheticMarker marker) {
        this(context);
    }

    @Override
    public void startElement(String localName, Attributes atts) throws SAXException {
        context.shapeInfo.flush();
    }
}
