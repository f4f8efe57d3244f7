/*
 * Ignores the start of its element for the extended properties reader. Only startElement is
 * overridden, so every other callback keeps XmlElementHandler's behavior. The marker constructor
 * only delegates to the private one.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class EmptyStartHandler extends XmlElementHandler
{

    EmptyStartHandler(ExtendedPropertiesReader extendedpropertiesreader, SyntheticMarker marker) {
        this(extendedpropertiesreader);
    }

    private EmptyStartHandler(ExtendedPropertiesReader extendedpropertiesreader)
    {
        super(extendedpropertiesreader);
        context = extendedpropertiesreader;
    }

    @Override
    public void startElement(String s, Attributes attributes)
        throws SAXException
    {
    }

    final ExtendedPropertiesReader context;

}
