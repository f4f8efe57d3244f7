package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.rec.charttype.OfPieChartType;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartDataPointHandler3 extends XmlElementHandler
{
    final ChartReader3 owner;



    ChartDataPointHandler3(ChartReader3 owner)
    {
        super(owner);
        this.owner = owner;
    }



    @Override
    public void startElement(String namespaceURI, Attributes attributes) throws SAXException 
    {
        OfPieChartType record = (OfPieChartType) owner.chartDoc.getChartGroup(owner.context.chartGroupIndex).getChartType();
        int pointCount = owner.chartDoc.getSeries(owner.chartDoc.getSeriesCount() - 1).getSeriesInfo().getValueCount();
        if (pointCount <= 1)
            return;
        record.setCustomSplit(new byte[pointCount]);
        record.setPointCount((short)pointCount);
    }



    ChartDataPointHandler3(ChartReader3 owner, SyntheticMarker marker)
    {
        this(owner);
    }
}
