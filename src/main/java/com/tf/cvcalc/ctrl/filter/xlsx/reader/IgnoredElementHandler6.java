/*
 * Element handler for an ExtendedPropertiesReader whose start callback does nothing, so elements
 * routed to it add nothing to the document. The package-visible constructor ignores its access
 * argument and delegates to the private one.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class IgnoredElementHandler6 extends XmlElementHandler
{

    final ExtendedPropertiesReader owner3;

    private IgnoredElementHandler6(ExtendedPropertiesReader owner)
    {
        super(owner);
        owner3 = owner;
    }

    @Override
    public void startElement(String qName, Attributes atts)
throws SAXException
    {
    }

    IgnoredElementHandler6(ExtendedPropertiesReader owner, SyntheticMarker access)
    {
        this(owner);
    }

}
