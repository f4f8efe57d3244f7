package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartAxisGroup;
import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.rec.AxisRecord;
import com.tf.cvcalc.doc.chart.rec.InvertIfNegativeRecord;
import com.tf.cvcalc.doc.chart.rec.charttype.PieChartType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartTypeHandler3
    extends XmlElementHandler
{
    // fields //
    final ChartReader3 owner;
    
    //constructors//
    ChartTypeHandler3(ChartReader3 owner)
    {
        super(owner);
        this.owner = owner;
    }

    ChartTypeHandler3(ChartReader3 owner, SyntheticMarker access)
    {
        this(owner);
    }
    
    @Override
    public void startElement(String prefix, Attributes localName)
        throws SAXException
    {
        owner.context.matchChartType((byte) 4, null);
        
        ChartGroup group = new ChartGroup(owner.chartDoc);
        group.getChartFormat().setDrawingOrder(owner.context.chartGroupIndex);
        group.setChartType(new PieChartType());
        group.setGroupType((byte) 4);
        
        ChartAxisGroup axisGroup = new ChartAxisGroup(owner.chartDoc);
        axisGroup.setAxisRecord(new AxisRecord());
        axisGroup.setInvertIfNegative(new InvertIfNegativeRecord());
        group.setAxisGroup(axisGroup);
        
        
        owner.chartDoc.getAxisGroup((int) owner.context.axisGroupIndex).addChartGroup(group);
    }
    
    @Override
    public void endElement(String prefix)
        throws SAXException
    {
        owner.context.chartGroupIndex++;
    }
}
