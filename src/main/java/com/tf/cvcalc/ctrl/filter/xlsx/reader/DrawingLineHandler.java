/*
 * Forwards each start, character and end callback of a line element to the DrawingML namespace
 * handler registered in the anchor context. After the end has been forwarded, it checks the
 * context's current shape. If that shape has a line format whose color is not defined, it sets a
 * black DrawingColor with type 8 and index 64. A read-only line format is first replaced by a new
 * one.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.awt.Color;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class DrawingLineHandler extends XmlElementHandler {
    final AnchorReadContext context;

    private com.tf.drawing.openxml.drawingml.im.DrawingMLHandler drawingHandler = null;

    public DrawingLineHandler(AnchorReadContext context) {
        super(context);

        this.context = context;

        // The handler is looked up once here, so it must already be registered under the DrawingML
        // main namespace when this object is built.
        drawingHandler = (com.tf.drawing.openxml.drawingml.im.DrawingMLHandler) this.context.namespaceHandlers
                .get("http://schemas.openxmlformats.org/drawingml/2006/main");
    }

    @Override
    public void startElement(String qname, Attributes attributes) throws SAXException {
        drawingHandler.startElement("http://schemas.openxmlformats.org/drawingml/2006/main", qname,
                attributes);
    }

    @Override
    public void characters(String ch) throws SAXException {
        drawingHandler.characters(ch);
    }

    @Override
    public void endElement(String qname) throws SAXException {
        drawingHandler.endElement("http://schemas.openxmlformats.org/drawingml/2006/main", qname);

        // give the shape's line a default black color when none is defined
        if (context.shape != null && context.shape.getLineFormat() != null
                && !this.context.shape.getLineFormat().isDefined(com.tf.drawing.LineFormat.COLOR)) {
            // The color is set on a fresh LineFormat(false) rather than on the read-only one.
            if (context.shape.getLineFormat().isReadOnly())
                context.shape.setLineFormat(new com.tf.drawing.LineFormat(false));

            com.tf.drawing.DrawingColor line = new com.tf.drawing.DrawingColor(Color.black);
            line.setType(8);
            line.setIndex(64);

            context.shape.getLineFormat().setColor(line);
        }
    }
}
