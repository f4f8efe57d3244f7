package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.ChartDocument;
import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.rec.charttype.CategoryChartType;

/**
 * Reads a boolean val attribute into the chart type of the current chart's last group
 * 
 */
class BooleanAttributeHandler extends XmlElementHandler {
    final ChartReader3 context;

    BooleanAttributeHandler(ChartReader3 context) {
        super(context);
        this.context = context;
    }

    @Override
    public void startElement(String qname, Attributes attributes) throws SAXException {
        boolean value = context.parseBoolean(attributes.getValue("val"));

        ChartDocument chartDoc = context.chartDoc.getChart((int)context.context.chartIndex);
        
        // get the last group of the current chart
        ChartGroup group = chartDoc.getChartGroup(chartDoc.getChartGroups().size()-1);
        // set the attribute to the group
        ((CategoryChartType)group.getChartType()).setEnabled(value);
    }
}
