package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.ChartAxisGroup;
import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.rec.LineFormatRecord;
import com.tf.cvcalc.doc.chart.rec.charttype.BarChartType;

class BarChartCreateHandler extends XmlElementHandler{

    final ChartReader3 context;

    BarChartCreateHandler(ChartReader3 context) {
        super(context);
        this.context = context;
    }

    @Override
    public void startElement(String qname, Attributes attributes) throws SAXException{
        
        // create the chart
        context.context.matchChartType((byte)2, null);
        context.context.chartCreated = true;
        
        ChartGroup group = new ChartGroup(context.chartDoc);
        group.getChartFormat().setDrawingOrder(context.context.chartGroupIndex);
        group.setChartType(new BarChartType());
        group.setGroupType((byte)2);
        group.setAxisGroup(new ChartAxisGroup(context.chartDoc));
        group.getAxisGroup().setLineFormat(new LineFormatRecord());
        context.chartDoc.getAxisGroup((int)context.context.axisGroupIndex).addChartGroup(group);
        // add a second axis group with its own line format
        ChartAxisGroup axisGroup = new ChartAxisGroup(context.chartDoc);
        group.setAxisGroup(axisGroup);
        axisGroup.setLineFormat(new LineFormatRecord());
        axisGroup.getLineFormat().setFlags((short)1);
        
    }

    @Override
    public void endElement(String qname) throws SAXException{
        context.context.chartGroupIndex ++;
    }
}
