/*
 * Sets the subscript or superscript flag on the style sheet's current font from the val attribute
 * of a script element.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class FontScriptHandler extends XmlElementHandler
{
    final StyleSheetReader owner;



    private FontScriptHandler(StyleSheetReader owner)
    {
        super(owner);
        this.owner = owner;
    }



    @Override
    public void startElement(String namespaceURI, Attributes attributes) throws SAXException 
    {
        String v = attributes.getValue("val");
        if (v != null)
        {
            // Only these two exact values act; a missing val or any other value leaves the font
            // untouched, and flags are set but never cleared.
            if (v.equals("subscript"))
                StyleSheetReader.getCurrentFont(owner).setSubscript(true);
            else if (v.equals("superscript"))
                StyleSheetReader.getCurrentFont(owner).setSuperscript(true);
        }
    }



    FontScriptHandler(StyleSheetReader owner, SyntheticMarker marker)
    {
        this(owner);
    }
}
