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
        byte color = XlsxReaderUtil.parseColorAttributes(atts, owner6.document.getBook());
        // The value -1 means no color was found, and the sheet is then left unchanged.
        if(color != -1)
        {
            owner6.document.setTabColor(color);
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
