/*
 * Builds one font per element. The start callback stores a new TextFormat, using the name of the
 * workbook's first font at size 11, as the reader's current style. The end callback puts that font
 * at the next index of the font table and clears the slot; a font of a differential format (dxf)
 * is not kept. There is only one slot, so nested elements of this kind would overwrite the outer
 * format before it is added.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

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
        StyleSheetReader.setCellStyle(owner18, new TextFormat(StyleSheetReader.getDocument(owner18).getFontTable().get(0).getFontName(), 11F, (byte)2, false, false, (byte)0, false, (byte)0));
    }

    @Override
    public void endElement(String qName)
        throws SAXException
    {
        if (!"dxf".equals(owner18.getParentName()))
        {
            StyleSheetReader.getStyleSheet(owner18).setFont(StyleSheetReader.nextCounter(owner18), StyleSheetReader.getCellStyle(owner18));
        }
        StyleSheetReader.setCellStyle(owner18, null);
    }

    CellFontHandler(StyleSheetReader owner, SyntheticMarker access)
    {
        this(owner);
    }

}
