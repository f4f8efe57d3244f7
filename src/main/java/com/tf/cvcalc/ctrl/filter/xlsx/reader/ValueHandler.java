/*
 * Stores the val attribute of its element as the attribute value of the current font being built
 * by the shared strings handler.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ValueHandler extends XmlElementHandler
{
    final SharedStringsHandler owner;



    private ValueHandler(SharedStringsHandler owner)
    {
        super(owner);
        this.owner = owner;
    }



    @Override
    public void startElement(String namespaceURI, Attributes attributes) throws SAXException 
    {
        String value = attributes.getValue("val");
        if (value !=  null)
        {
            // val must fit a signed byte, -128 to 127, or Byte.parseByte throws
            // NumberFormatException; without val the font is unchanged.
            owner.currentFont.setAttributeValue(Byte.parseByte(value));
        }
    }



    @Override
    public void endElement(String namespaceURI) throws SAXException
    {
    }



    ValueHandler(SharedStringsHandler owner, SyntheticMarker marker)
    {
        this(owner);
    }
}
