package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartDataHandler
    extends XmlElementHandler
{
    // fields //
    final ChartReader3 owner;
    
    //constructors//
    // The reader registers it by its own type (the private constructor's accessor).
    ChartDataHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private ChartDataHandler(ChartReader3 owner)
    {
        super(owner);
        this.owner = owner;
    }

    ChartDataHandler(ChartReader3 owner, SyntheticMarker access)
    {
        this(owner);
    }
    
    @Override
    public void startElement(String qualifiedName, Attributes attributes)
            throws SAXException
    {
    }
    
}
