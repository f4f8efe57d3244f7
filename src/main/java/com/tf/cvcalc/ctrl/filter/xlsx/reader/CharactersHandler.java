/*
 * Takes the text content of its element and stores it as the application name in the summary
 * information held by ExtendedPropertiesReader; attributes are ignored.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class CharactersHandler extends XmlElementHandler
{
    final ExtendedPropertiesReader owner;



    private CharactersHandler(ExtendedPropertiesReader owner)
    {
        super(owner);
        this.owner = owner;
    }



    @Override
    public void startElement(String namespaceURI, Attributes attributes) throws SAXException 
    {
    }



    @Override
    public void characters(String chars) throws SAXException
    {
        // Each call replaces the previous name rather than appending to it.
        ExtendedPropertiesReader.getSummaryInformation(owner).setApplicationName(chars);
    }



    CharactersHandler(ExtendedPropertiesReader owner, SyntheticMarker marker)
    {
        this(owner);
    }
}
