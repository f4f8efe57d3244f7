package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartSeriesHandler
    extends XmlElementHandler
{
    // fields //
    final ChartReader3 owner;
    
    // constructors //
    ChartSeriesHandler(ChartReader3 owner)
    {
        super(owner);
        this.owner = owner;
    }

    ChartSeriesHandler(ChartReader3 owner, SyntheticMarker access)
    {
        this(owner);
    }

    @Override
    public void startElement(String prefix, Attributes localName)
            throws SAXException
    {
    }
    
    
    
}
