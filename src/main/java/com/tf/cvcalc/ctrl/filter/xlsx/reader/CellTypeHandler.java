/*
 * Reads color attributes from the element and, when they name a color, sets it as the sheet's
 * color index. The end callback does nothing.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class CellTypeHandler extends XmlElementHandler
{

    final CellReaderContext owner6;

    private CellTypeHandler(CellReaderContext owner)
    {
        super(owner);
        owner6 = owner;
    }

    @Override
    public void startElement(String qName, Attributes atts)
throws SAXException
    {
        byte color = XlsxReaderUtil.parseColorAttributes(atts, owner6.sheet.getBook());
        // The value -1 means no color was found, and the sheet is then left unchanged.
        if(color != -1)
        {
            com.tf.cvcalc.doc.filter.ColorFilter.checkColorIndex(color);
            owner6.sheet.setColorIndex(color);
        }
    }

    @Override
    public void endElement(String qName)
        throws SAXException
    {
    }

    CellTypeHandler(CellReaderContext owner, SyntheticMarker access)
    {
        this(owner);
    }

}
