/*
 * Starts a bar chart when its element opens. It asks the outer read context to create a chart,
 * marks that context as having a chart, and builds a ChartGroup stamped with the current group
 * index, a BarChartType and an axis group carrying an AxisFormatRecord. It adds that group to the
 * chart at the context's chart index and then attaches a second axis group whose line format has
 * flags set to 1. When the element closes, the group index moves on.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.ChartAxisGroup;
import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.rec.AxisFormatRecord;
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
        context.context.createChart((byte)2, null);
        context.context.chartCreated = true;
        
        ChartGroup group = new ChartGroup(context.chartDoc);
        group.getGroupRecord().setGroupIndex(context.context.groupIndex);
        group.setChartType(new BarChartType());
        // The same byte code is passed to createChart above and to the group's type here.
        group.setType((byte)2);
        group.addAxisGroup(new ChartAxisGroup(context.chartDoc));
        group.getAxisGroup().setAxisFormatRecord(new AxisFormatRecord());
        context.chartDoc.getChart((int)context.context.chartIndex).addChartGroup(group);
        // add a second axis group with its own line format
        ChartAxisGroup axisGroup = new ChartAxisGroup(context.chartDoc);
        group.addAxisGroup(axisGroup);
        axisGroup.setLineFormatRecord(new LineFormatRecord());
        axisGroup.getLineFormatRecord().setFlags((short)1);
        
    }

    @Override
    public void endElement(String qname) throws SAXException{
        // The index advances only when the element closes, so child elements read while it is open
        // still see the index stamped on this group. The next group then gets the following value,
        // for example 0 then 1.
        context.context.groupIndex ++;
    }
}
