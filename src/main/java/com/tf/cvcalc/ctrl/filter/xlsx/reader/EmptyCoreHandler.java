/*
 * Handler for the extended properties reader that ignores its element entirely; the marker
 * argument of the package constructor only selects it over the private one.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class EmptyCoreHandler
    extends XmlElementHandler
{
    // fields //
    final ExtendedPropertiesReader owner;
    
    // constructors //
    private EmptyCoreHandler(ExtendedPropertiesReader owner)
    {
        super(owner);
        this.owner = owner;
    }

    EmptyCoreHandler(ExtendedPropertiesReader owner, SyntheticMarker access)
    {
        this(owner);
    }

    @Override
    public void startElement(String qualifiedName, Attributes attributes)
        throws SAXException
    {
    }
}
