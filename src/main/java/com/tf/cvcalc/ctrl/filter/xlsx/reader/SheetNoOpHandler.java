/*
 * Chart context handler with empty start and end callbacks; it accepts an element and leaves the
 * context unchanged. Besides the marker constructor, it can be built from a generic part reader,
 * which is cast to ChartContext.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class SheetNoOpHandler
    extends XmlElementHandler
{
    // fields //
    final ChartContext owner;
    
    // constructors //
    private SheetNoOpHandler(ChartContext owner)
    {
        super(owner);
        this.owner = owner;
    }

    SheetNoOpHandler(ChartContext owner, SyntheticMarker access)
    {
        this(owner);
    }

    @Override
    public void startElement(String qualifiedName, Attributes attributes)
        throws SAXException
    {
    }

    @Override
    public void endElement(String qName)
        throws SAXException
    {
    }

    // The reader registers it by its own type (the private constructor's accessor).
    SheetNoOpHandler(XlsxPartReader reader) {
        this((ChartContext) reader);
    }
}
