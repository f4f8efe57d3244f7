/*
 * Ignores a drawing element within an anchor: startElement does nothing, and the package-visible
 * constructor drops its second argument and keeps only the anchor read context.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class EmptyDrawingHandler extends XmlElementHandler
{

    private EmptyDrawingHandler(AnchorReadContext ctx)
    {
        super(ctx);
        context = ctx;
    }

    @Override
    public void startElement(String s, Attributes attributes)
        throws SAXException
    {
    }

    final AnchorReadContext context;

    /* synthetic */
    EmptyDrawingHandler(AnchorReadContext anchorreadcontext, EmptyHandler3 emptyhandler3)
    {
        this(anchorreadcontext);
    }
}
