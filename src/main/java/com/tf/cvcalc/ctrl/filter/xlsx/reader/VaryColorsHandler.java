package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartDocument;
import com.tf.cvcalc.doc.chart.ChartGroup;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class VaryColorsHandler
    extends XmlElementHandler
{
    // fields //
    final ChartReader3 owner;
    
    //constructors//
    VaryColorsHandler(ChartReader3 owner)
    {
        super(owner);
        this.owner = owner;
    }

    VaryColorsHandler(ChartReader3 owner, SyntheticMarker access)
    {
        this(owner);
    }
    
    @Override
    public void startElement(String prefix, Attributes localName)
            throws SAXException
    {
        boolean varyColors = !owner.parseBoolean(localName.getValue("val"));
        ChartDocument doc = owner.chartDoc.getAxisGroup((int) owner.context.axisGroupIndex);
        ChartGroup group = doc.getChartGroup(doc.getChartGroups().size() - 1);
        group.setVaryColors(varyColors);
    }
    
}
