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
        String parentName = owner.getParentName();

        if (parentName != null && parentName.equals("font"))
        {
            byte rgb = XlsxReaderUtil.parseColorAttributes(attributes, StyleSheetReader.getDocument(owner));

            StyleSheetReader.getCellStyle(owner).setColorIndex(rgb);
        }
        else if (StyleSheetReader.getBorderTemplate(owner) != null)
        {
            if (parentName.equals("left"))
                StyleSheetReader.getBorderTemplate(owner).leftColor = XlsxReaderUtil.parseColorAttributes(attributes, StyleSheetReader.getDocument(owner));
            else if (parentName.equals("right"))
                StyleSheetReader.getBorderTemplate(owner).rightColor = XlsxReaderUtil.parseColorAttributes(attributes, StyleSheetReader.getDocument(owner));
            else if (parentName.equals("top"))
                StyleSheetReader.getBorderTemplate(owner).topColor = XlsxReaderUtil.parseColorAttributes(attributes, StyleSheetReader.getDocument(owner));
            else if (parentName.equals("bottom"))
                StyleSheetReader.getBorderTemplate(owner).bottomColor = XlsxReaderUtil.parseColorAttributes(attributes, StyleSheetReader.getDocument(owner));
            else
                StyleSheetReader.getBorderTemplate(owner).diagonalColor = XlsxReaderUtil.parseColorAttributes(attributes, StyleSheetReader.getDocument(owner));
        }
    }



    BorderHandler2(StyleSheetReader owner, SyntheticMarker marker)
    {
        this(owner);
    }
}
