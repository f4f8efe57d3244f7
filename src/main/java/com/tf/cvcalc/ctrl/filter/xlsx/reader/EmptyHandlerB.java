/*
 * Worksheet element handler that ignores both the start and the end of its element, so the element
 * itself changes nothing in the sheet.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class EmptyHandlerB extends XmlElementHandler
{
    final CellReaderContext owner;



    private EmptyHandlerB(CellReaderContext owner)
    {
        super(owner);
        this.owner = owner;
    }

    /** The constructor the worksheet reader's registration calls. */
    EmptyHandlerB(XlsxPartReader reader) {
        this((CellReaderContext) reader);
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
     * that is not a CellReaderContext fails the cast with ClassCastException.
     */
    EmptyHandlerB(CellReaderContext owner, SyntheticMarker marker)
    {
        this(owner);
    }
}
