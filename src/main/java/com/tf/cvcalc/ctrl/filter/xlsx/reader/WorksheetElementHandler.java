/*
 * Handles an element within shape reading: startElement does nothing, while the separate
 * handleElement method calls update on the context's sheet, so that update happens only when the
 * caller invokes handleElement.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class WorksheetElementHandler extends XmlElementHandler
{

    private WorksheetElementHandler(ShapeReadContext ctx)
    {
        super(ctx);
        context = ctx;
    }

    @Override
    public void startElement(String uri, Attributes attributes)
        throws SAXException
    {
    }

    public void handleElement(String uri, Attributes attributes)
        throws SAXException
    {
        context.sheet.update();
    }

    final ShapeReadContext context;

    /* synthetic */
    WorksheetElementHandler(ShapeReadContext shapereadcontext, Placeholder placeholder)
    {
        this(shapereadcontext);
    }
}
