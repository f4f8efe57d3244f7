/*
 * Reads the val attribute and records in context.crossBetween, at the current chartIndex, true for
 * edge and false for factor.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartGroupingHandler2 extends XmlElementHandler
{
    final ChartReader3 owner;



    private ChartGroupingHandler2(ChartReader3 owner)
    {
        super(owner);
        this.owner = owner;
    }



    @Override
    public void startElement(String namespaceURI, Attributes attributes) throws SAXException 
    {
        String value = attributes.getValue("val");
        // A missing, empty or unrecognised value leaves that slot as it was.
        if (value == null || value.length() == 0)
            return;

        if (value.equals("edge"))
            owner.context.crossBetween[owner.context.chartIndex] = true;
        else if (value.equals("factor"))
            owner.context.crossBetween[owner.context.chartIndex] = false;
    }



    ChartGroupingHandler2(ChartReader3 owner, SyntheticMarker marker)
    {
        this(owner);
    }
}
