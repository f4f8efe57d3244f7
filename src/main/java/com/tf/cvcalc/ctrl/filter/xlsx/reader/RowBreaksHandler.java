/*
 * Marks the sheet as having manual page breaks when a row-breaks element declares a positive
 * manualBreakCount; the end tag does nothing.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class RowBreaksHandler extends XmlElementHandler
{
    final CellReaderContext owner;



    private RowBreaksHandler(CellReaderContext owner)
    {
        super(owner);
        this.owner = owner;
    }

    /** The constructor the worksheet reader's registration calls. */
    RowBreaksHandler(XlsxPartReader reader) {
        this((CellReaderContext) reader);
    }



    @Override
    public void startElement(String namespaceURI, Attributes attributes) throws SAXException 
    {
        String value = attributes.getValue("manualBreakCount");
        // The count is trimmed before parsing, so " 2 " counts as 2; zero or absent leaves the
        // flag, which this handler only ever sets, and non-numeric text throws
        // NumberFormatException.
        if (value != null && Integer.parseInt(value.trim()) > 0)
            owner.sheet.setManualBreaks(true);
    }



    @Override
    public void endElement(String namespaceURI) throws SAXException
    {
    }



    RowBreaksHandler(CellReaderContext owner, SyntheticMarker marker)
    {
        this(owner);
    }
}
