/*
 * Chart element handler with an empty startElement; its element's attributes change nothing in the
 * chart document, and the marker constructor only forwards to the private one.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartIgnoredHandlerB extends XmlElementHandler
{
    final ChartReader3 owner;



    private ChartIgnoredHandlerB(ChartReader3 owner)
    {
        super(owner);
        this.owner = owner;
    }



    @Override
    public void startElement(String namespaceURI, Attributes attributes) throws SAXException 
    {
    }



    ChartIgnoredHandlerB(ChartReader3 owner, SyntheticMarker marker)
    {
        this(owner);
    }
}
