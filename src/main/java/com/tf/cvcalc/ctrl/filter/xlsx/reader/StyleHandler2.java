/*
 * Handler for the style sheet reader whose start callback does nothing, so its element is read
 * past without changing the current cell style or other reader state.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class StyleHandler2
    extends XmlElementHandler
{
    // fields //
    final StyleSheetReader owner;
    
    // constructors //
    private StyleHandler2(StyleSheetReader owner)
    {
        super(owner);
        this.owner = owner;
    }

    StyleHandler2(StyleSheetReader owner, SyntheticMarker access)
    {
        this(owner);
    }

    @Override
    public void startElement(String qualifiedName, Attributes attributes)
        throws SAXException
    {
    }
}
