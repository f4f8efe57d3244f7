package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ColorListHandler
    extends XmlElementHandler
{
    // fields //
    final SharedStringsHandler owner;
    
    // constructors //
    private ColorListHandler(SharedStringsHandler owner)
    {
        super(owner);
        this.owner = owner;
    }

    ColorListHandler(SharedStringsHandler owner, SyntheticMarker access)
    {
        this(owner);
    }

    @Override
    public void startElement(String qualifiedName, Attributes attributes)
        throws SAXException
    {
        // There are several different ways to specify colors in CT_Color. 
        // They can be specified by one of the following: 
        // 1. Theme color, with optional tint or shade value. 
        // 2. Standard Office Open XML colors. 
        // 3. A value that an application should interpret based only on the color element's containing element. 
        // 4. Indexed colors.
        // For example, "indexed" is used for cell colors.
        owner.colorList.add(XlsxReaderUtil.parseColorAttributes(attributes, owner.workbook)); 
    }

    @Override
    public void endElement(String qName)
        throws SAXException
    {
    }
}
