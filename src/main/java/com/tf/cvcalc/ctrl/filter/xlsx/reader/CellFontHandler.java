/*
 * Builds one cell format per element. The start callback stores a new CellFormat, using the
 * stylesheet's default font name at size 11, as the reader's current style. The end callback adds
 * that style to the stylesheet and clears the slot. There is only one slot, so nested elements of
 * this kind would overwrite the outer format before it is added.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.TextFormat;

class CellFontHandler extends XmlElementHandler
{

    final StyleSheetReader owner18;

    private CellFontHandler(StyleSheetReader owner)
    {
        super(owner);
        owner18 = owner;
    }

    @Override
    public void startElement(String qName, Attributes atts)
throws SAXException
    {
        StyleSheetReader.setCellStyle(owner18, new TextFormat(StyleSheetReader.getStyleSheet(owner18).getDefaultFontName(), 11F, (byte)56, false, false, (byte)0, false, (byte)0, (byte)2));
    }

    @Override
    public void endElement(String qName)
        throws SAXException
    {
        StyleSheetReader.getStyleSheet(owner18).addCellFormat(StyleSheetReader.getCellStyle(owner18));
        StyleSheetReader.setCellStyle(owner18, null);
    }

    CellFontHandler(StyleSheetReader owner, SyntheticMarker access)
    {
        this(owner);
    }

}
