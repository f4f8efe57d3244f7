/*
 * Maps the val attribute to the chart's empty-cell mode: "gap" gives 0, "span" gives 2, and any
 * other value, including a missing attribute, gives 1.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartGroupingHandler3 extends XmlElementHandler
{

    final ChartReader3 owner9;

    private ChartGroupingHandler3(ChartReader3 owner)
    {
        super(owner);
        owner9 = owner;
    }

    @Override
    public void startElement(String qName, Attributes atts)
throws SAXException
    {
        String val = null;
        val = atts.getValue("val");
        if(val != null && val.equals("gap"))
            owner9.chartDoc.getSheetProperties().setEmptyCellMode((byte)0);
        else
        if(val != null && val.equals("span"))
            owner9.chartDoc.getSheetProperties().setEmptyCellMode((byte)2);
        else
            owner9.chartDoc.getSheetProperties().setEmptyCellMode((byte)1);
    }

    ChartGroupingHandler3(ChartReader3 owner, SyntheticMarker access)
    {
        this(owner);
    }
}
