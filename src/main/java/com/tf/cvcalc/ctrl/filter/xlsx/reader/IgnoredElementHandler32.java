/*
 * Accepts an element in a drawing-cell context and does nothing when it starts, so its attributes
 * are dropped.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class IgnoredElementHandler32 extends XmlElementHandler
{

    IgnoredElementHandler32(DrawingCellContext context)
    {
        super(context);
    }

    /**
     * The marker argument is unused, and this constructor behaves like the one above.
     */
    IgnoredElementHandler32(DrawingCellContext context, SyntheticMarker marker)
    {
        this(context);
    }

    @Override
    public void startElement(String qname, Attributes attributes)
        throws SAXException
    {
    }
}
