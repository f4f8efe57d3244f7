/*
 * On each start tag, appends a new ChartLineGroup built with the short value 2 to the axis group
 * at context.axisGroupIndex of the chart document.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartLineGroup;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartScatterHandler extends XmlElementHandler
{
    final ChartReader3 owner;



    // The reader registers it by its own type (the private constructor's accessor).
    ChartScatterHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private ChartScatterHandler(ChartReader3 owner)
    {
        super(owner);
        this.owner = owner;
    }



    @Override
    public void startElement(String namespaceURI, Attributes attributes) throws SAXException
    {
        // A new group is added for every element, so repeated elements add repeated groups.
        owner.chartDoc.getAxisGroup(owner.context.axisGroupIndex).addChartGroup(new ChartLineGroup((short)2));
    }



    ChartScatterHandler(ChartReader3 owner, SyntheticMarker marker)
    {
        this(owner);
    }
}
