/*
 * Element handler for a ChartContext whose start and end callbacks both do nothing, so the element
 * leaves no trace in the chart. The package-visible constructor ignores its access argument.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class EmptyElementHandler6 extends XmlElementHandler
{

    final ChartContext owner5;

    private EmptyElementHandler6(ChartContext owner)
    {
        super(owner);
        owner5 = owner;
    }

    @Override
    public void startElement(String qName, Attributes atts)
throws SAXException
    {
    }

    @Override
    public void endElement(String qName)
        throws SAXException
    {
    }

    EmptyElementHandler6(ChartContext owner, SyntheticMarker access)
    {
        this(owner);
    }

    // The reader registers it by its own type (the private constructor's accessor).
    EmptyElementHandler6(XlsxPartReader reader) {
        this((ChartContext) reader);
    }
}
