package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.ChartAxisGroup;
import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.rec.LineFormatRecord;
import com.tf.cvcalc.doc.chart.rec.charttype.LineChartType;

class LineChartCreateHandler extends XmlElementHandler{

    final ChartReader3 context;

    LineChartCreateHandler(ChartReader3 context) {
        super(context);
        this.context = context;
    }

    @Override
    public void startElement(String qname, Attributes attributes) throws SAXException{
        
        // create the chart
        context.context.matchChartType((byte)9, null);
        context.context.chartCreated = true;
        
        ChartGroup group = new ChartGroup(context.chartDoc);
        group.getChartFormat().setDrawingOrder(context.context.chartGroupIndex);
        
        LineChartType lineChartType = new LineChartType();
        lineChartType.setMarker(true);
        group.setChartType(lineChartType);

        group.setGroupType((byte)9);
        // add the axis group
        ChartAxisGroup axisGroup = new ChartAxisGroup(context.chartDoc);
        group.setAxisGroup(axisGroup);
        group.getAxisGroup().setLineFormat(new LineFormatRecord());
        context.chartDoc.getAxisGroup((int)context.context.axisGroupIndex).addChartGroup(group);
        
        
    }

    @Override
    public void endElement(String qname) throws SAXException{
        context.context.chartGroupIndex ++;
    }
}
