/*
 * Handler for the shared strings reader whose start and end callbacks are both empty, so the
 * element it is registered for passes through without touching the owner's state.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class OverrideHandler2
    extends XmlElementHandler
{
    // fields //
    final SharedStringsHandler owner;
    
    // constructors //
    private OverrideHandler2(SharedStringsHandler owner)
    {
        super(owner);
        this.owner = owner;
    }

    OverrideHandler2(SharedStringsHandler owner, SyntheticMarker access)
    {
        this(owner);
    }

    @Override
    public void startElement(String qualifiedName, Attributes attributes)
        throws SAXException
    {
    }

    @Override
    public void endElement(String qName)
        throws SAXException
    {
    }
}
