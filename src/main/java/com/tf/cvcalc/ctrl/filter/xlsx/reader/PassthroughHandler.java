/*
 * Element handler for an ExternalLinkReader whose start and end callbacks both do nothing, so the
 * element is skipped. The package-visible constructor ignores its access argument.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class PassthroughHandler extends XmlElementHandler
{

    final ExternalLinkReader owner17;

    private PassthroughHandler(ExternalLinkReader owner)
    {
        super(owner);
        owner17 = owner;
    }

    @Override
    public void startElement(String qName, Attributes atts)
throws SAXException
    {
    }

    @Override
    public void endElement(String qName)
        throws SAXException
    {
    }

    PassthroughHandler(ExternalLinkReader owner, SyntheticMarker access)
    {
        this(owner);
    }

}
