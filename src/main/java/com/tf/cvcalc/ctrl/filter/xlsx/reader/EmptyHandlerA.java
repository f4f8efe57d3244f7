/*
 * Handler for the auxiliary part reader that ignores both the start and the end of its element, so
 * the element itself changes nothing.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class EmptyHandlerA extends XmlElementHandler
{
    final AuxiliaryPartReader owner;



    private EmptyHandlerA(AuxiliaryPartReader owner)
    {
        super(owner);
        this.owner = owner;
    }



    @Override
    public void startElement(String namespaceURI, Attributes attributes) throws SAXException
    {
    }



    @Override
    public void endElement(String namespaceURI) throws SAXException
    {
    }



    /**
     * The extra constructors only forward to the private one; the marker is unused, and a reader
     * that is not an AuxiliaryPartReader fails the cast with ClassCastException.
     */
    EmptyHandlerA(AuxiliaryPartReader owner, SyntheticMarker marker)
    {
        this(owner);
    }

    // The reader registers it by its own type (the private constructor's accessor).
    EmptyHandlerA(XlsxPartReader reader) {
        this((AuxiliaryPartReader) reader);
    }
}
