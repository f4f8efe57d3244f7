/*
 * Handler for the extended properties reader that accepts its element and does nothing with it;
 * the package constructor ignores its marker argument and only calls the private one.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class BlankElementHandler
    extends XmlElementHandler
{
    // fields //
    final ExtendedPropertiesReader owner;
    
    // constructors //
    private BlankElementHandler(ExtendedPropertiesReader owner)
    {
        super(owner);
        this.owner = owner;
    }

    BlankElementHandler(ExtendedPropertiesReader owner, SyntheticMarker access)
    {
        this(owner);
    }

    @Override
    public void startElement(String qualifiedName, Attributes attributes)
        throws SAXException
    {
    }
}
