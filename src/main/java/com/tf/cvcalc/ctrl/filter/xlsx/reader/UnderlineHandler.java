/*
 * Sets the underline code of the style sheet reader's current cell style from the element's "val"
 * attribute.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class UnderlineHandler
    extends XmlElementHandler
{
    // fields //
    final StyleSheetReader owner;
    
    // constructors //
    private UnderlineHandler(StyleSheetReader owner)
    {
        super(owner);
        this.owner = owner;
    }

    UnderlineHandler(StyleSheetReader owner, SyntheticMarker access)
    {
        this(owner);
    }

    @Override
    public void startElement(String qualifiedName, Attributes attributes)
        throws SAXException
    {
        String val = attributes.getValue("val");
        // An element with no val attribute gets code 1, the same code as an unrecognised value.
        if (val != null)
        {
            // Matching is exact and case-sensitive: "double" gives 2, "singleAccounting" 33,
            // "doubleAccounting" 34 and "none" 0. Any other value, including "single", gives 1.
            if (val.equals("double"))
                StyleSheetReader.getCellStyle(owner).setUnderline((byte)2);
            else if (val.equals("singleAccounting"))
                StyleSheetReader.getCellStyle(owner).setUnderline((byte)33);
            else if (val.equals("doubleAccounting"))
                StyleSheetReader.getCellStyle(owner).setUnderline((byte)34);
            else if (val.equals("none"))
                StyleSheetReader.getCellStyle(owner).setUnderline((byte)0);
            else
                StyleSheetReader.getCellStyle(owner).setUnderline((byte)1);
        }
        else
            StyleSheetReader.getCellStyle(owner).setUnderline((byte)1);
    }
}
