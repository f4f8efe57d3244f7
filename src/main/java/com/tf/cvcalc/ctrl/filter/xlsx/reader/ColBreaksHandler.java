/*
 * Marks the sheet as having manual page breaks when a column-breaks element declares a positive
 * manualBreakCount; the end tag does nothing.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ColBreaksHandler extends XmlElementHandler
{
    final CellReaderContext owner;



    private ColBreaksHandler(CellReaderContext owner)
    {
        super(owner);
        this.owner = owner;
    }

    /** The constructor the worksheet reader's registration calls. */
    ColBreaksHandler(XlsxPartReader reader) {
        this((CellReaderContext) reader);
    }



    @Override
    public void startElement(String namespaceURI, Attributes attributes) throws SAXException 
    {
        String value = attributes.getValue("manualBreakCount");
        // Zero or absent leaves the flag untouched, and the flag is never cleared here; a value
        // that is not a bare integer, including one with spaces, makes parseInt throw
        // NumberFormatException.
        if ( value != null && Integer.parseInt(value) > 0)
                owner.sheet.setManualBreaks(true);
    }



    @Override
    public void endElement(String namespaceURI) throws SAXException
    {
    }



    ColBreaksHandler(CellReaderContext owner, SyntheticMarker marker)
    {
        this(owner);
    }
}
