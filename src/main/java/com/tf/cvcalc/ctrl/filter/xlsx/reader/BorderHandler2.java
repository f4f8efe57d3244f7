/*
 * Applies a color element to the style being read. Under a font element it sets the current font's
 * color; otherwise it sets one color of the current border, chosen by the parent element name.
 * Colors are resolved as bytes by XlsxReaderUtil.readColor against the style sheet's color table.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class BorderHandler2 extends XmlElementHandler
{
    final StyleSheetReader owner;



    private BorderHandler2(StyleSheetReader owner)
    {
        super(owner);
        this.owner = owner;
    }



    @Override
    public void startElement(String namespaceURI, Attributes attributes) throws SAXException 
    {
        String parentName = owner.getParentElementName();

        // A font parent takes priority over any open border; with no current border, a color
        // outside a font is dropped.
        if (parentName != null && parentName.equals("font"))
        {
            byte rgb = XlsxReaderUtil.readColor(attributes, StyleSheetReader.getColorTable(owner));

            StyleSheetReader.getCurrentFont(owner).setColor(rgb);
        }
        else if (StyleSheetReader.getCurrentBorder(owner) != null)
        {
            // The parent names left, right, top and bottom select that side; every other parent
            // name sets diagonalColor.
            if (parentName.equals("left"))
                StyleSheetReader.getCurrentBorder(owner).leftColor = XlsxReaderUtil.readColor(attributes, StyleSheetReader.getColorTable(owner));
            else if (parentName.equals("right"))
                StyleSheetReader.getCurrentBorder(owner).rightColor = XlsxReaderUtil.readColor(attributes, StyleSheetReader.getColorTable(owner));
            else if (parentName.equals("top"))
                StyleSheetReader.getCurrentBorder(owner).topColor = XlsxReaderUtil.readColor(attributes, StyleSheetReader.getColorTable(owner));
            else if (parentName.equals("bottom"))
                StyleSheetReader.getCurrentBorder(owner).bottomColor = XlsxReaderUtil.readColor(attributes, StyleSheetReader.getColorTable(owner));
            else
                StyleSheetReader.getCurrentBorder(owner).diagonalColor = XlsxReaderUtil.readColor(attributes, StyleSheetReader.getColorTable(owner));
        }
    }



    BorderHandler2(StyleSheetReader owner, SyntheticMarker marker)
    {
        this(owner);
    }
}
