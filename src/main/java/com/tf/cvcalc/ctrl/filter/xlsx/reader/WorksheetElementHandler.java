package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class WorksheetElementHandler extends XmlElementHandler
{

    private WorksheetElementHandler(WorkbookPartReader ctx)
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

    final WorkbookPartReader context;

    /* synthetic */
    WorksheetElementHandler(WorkbookPartReader shapereadcontext, Placeholder placeholder)
    {
        this(shapereadcontext);
    }
}
