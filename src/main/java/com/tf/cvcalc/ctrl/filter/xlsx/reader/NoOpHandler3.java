/*
 * Ignores the start of its element for the style sheet reader. The marker constructor only
 * delegates to the private one, and every other callback keeps XmlElementHandler's behavior.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class NoOpHandler3 extends XmlElementHandler
{

    private NoOpHandler3(StyleSheetReader stylesheetreader)
    {
        super(stylesheetreader);
        context = stylesheetreader;
    }

    NoOpHandler3(StyleSheetReader owner, SyntheticMarker access) {
        this(owner);
    }

    @Override
    public void startElement(String s, Attributes attributes)
        throws SAXException
    {
    }

    final StyleSheetReader context;

}
