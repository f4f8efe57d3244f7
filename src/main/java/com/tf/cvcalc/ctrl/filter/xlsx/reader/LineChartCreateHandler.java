/*
 * Starts a line chart when its element opens. It creates the chart through the outer context and
 * marks the chart as created. It then builds a ChartGroup with the current group index, a
 * LineChartType with markers turned on, and one axis group carrying an AxisFormatRecord, and adds
 * the group to the chart at the context's chart index. The group index advances when the element
 * closes.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.ChartAxisGroup;
import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.rec.AxisFormatRecord;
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
        context.context.createChart((byte)9, null);
        context.context.chartCreated = true;
        
        ChartGroup group = new ChartGroup(context.chartDoc);
        group.getGroupRecord().setGroupIndex(context.context.groupIndex);
        
        LineChartType lineChartType = new LineChartType();
        // Markers are enabled on the chart type itself, before the type is assigned to the group.
        lineChartType.setMarker(true);
        group.setChartType(lineChartType);

        group.setType((byte)9);
        // add the axis group
        ChartAxisGroup axisGroup = new ChartAxisGroup(context.chartDoc);
        group.addAxisGroup(axisGroup);
        group.getAxisGroup().setAxisFormatRecord(new AxisFormatRecord());
        context.chartDoc.getChart((int)context.context.chartIndex).addChartGroup(group);
        
        
    }

    @Override
    public void endElement(String qname) throws SAXException{
        // The increment happens on close, so nested elements still read the index given to this
        // group.
        context.context.groupIndex ++;
    }
}
