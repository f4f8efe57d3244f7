/*
 * Chart text handler whose start callback ignores the element and whose character callback only
 * defers to the base handler, so text is processed as XmlElementHandler does by default.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartTextHandler3
    extends XmlElementHandler
{
    // fields //
    final ChartReader3 owner;
    
    // constructors //
    // The reader registers it by its own type (the private constructor's accessor).
    ChartTextHandler3(XlsxPartReader reader) {
        // The cast throws ClassCastException if the registering reader is not a ChartReader3.
        this((ChartReader3) reader);
    }

    private ChartTextHandler3(ChartReader3 owner)
    {
        super(owner);
        this.owner = owner;
    }

    ChartTextHandler3(ChartReader3 owner, SyntheticMarker access)
    {
        this(owner);
    }
    
    @Override
    public void startElement(String qualifiedName, Attributes attributes)
            throws SAXException
    {
    }

    @Override
    public void characters(String ch)
            throws SAXException
    {
        super.characters(ch);
    }
    
}
