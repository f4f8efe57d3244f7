/*
 * When the element starts, sets flag 52 on the owning DiagramReader. There is no end handling.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartPlotAreaHandler extends XmlElementHandler
{

    final DiagramReader owner15;

    private ChartPlotAreaHandler(DiagramReader owner)
    {
        super(owner);
        owner15 = owner;
    }

    @Override
    public void startElement(String qName, Attributes atts)
throws SAXException
    {
        owner15.setFlag(52);
    }

    ChartPlotAreaHandler(DiagramReader owner, SyntheticMarker access)
    {
        this(owner);
    }

}
