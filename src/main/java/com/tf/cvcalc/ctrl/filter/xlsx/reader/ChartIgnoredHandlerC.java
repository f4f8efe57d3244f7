/*
 * Chart element handler that accepts its start tag and does nothing with it, leaving the chart
 * state unchanged; the marker argument is ignored.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartIgnoredHandlerC extends XmlElementHandler
{
    final ChartReader3 owner;



    private ChartIgnoredHandlerC(ChartReader3 owner)
    {
        super(owner);
        this.owner = owner;
    }



    @Override
    public void startElement(String namespaceURI, Attributes attributes) throws SAXException 
    {
    }



    ChartIgnoredHandlerC(ChartReader3 owner, SyntheticMarker marker)
    {
        this(owner);
    }
}
