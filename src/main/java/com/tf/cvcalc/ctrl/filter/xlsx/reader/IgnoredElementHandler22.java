/*
 * Accepts an element in a chart stream and does nothing when it starts, so its attributes are
 * dropped.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class IgnoredElementHandler22 extends XmlElementHandler
{

    IgnoredElementHandler22(ChartReader3 context)
    {
        super(context);
    }

    @Override
    public void startElement(String qname, Attributes attributes)
        throws SAXException
    {
    }
}
