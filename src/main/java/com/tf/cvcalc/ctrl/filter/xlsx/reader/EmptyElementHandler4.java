/*
 * Consumes a column-level element without effect: both the start and end callbacks are empty, so
 * the column read context is never changed.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class EmptyElementHandler4 extends XmlElementHandler
{

    private EmptyElementHandler4(ColumnReadContext ctx)
    {
        super(ctx);
        context = ctx;
    }

    @Override
    public void startElement(String uri, Attributes attributes)
        throws SAXException
    {
    }

    @Override
    public void endElement(String s)
        throws SAXException
    {
    }

    final ColumnReadContext context;

    /* synthetic */
    EmptyElementHandler4(ColumnReadContext columnreadcontext, SyntheticMarker unusedhandlermarker)
    {
        // The marker argument is ignored; it only gives this constructor a signature distinct from
        // the private one.
        this(columnreadcontext);
    }
}
