package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartDocument;
import com.tf.cvcalc.doc.chart.ChartUpDownBars;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartSeriesEndHandler extends XmlElementHandler {

    final ChartReader3 context;

    ChartSeriesEndHandler(ChartReader3 context) {
        super(context);
        this.context = context;
    }

    @Override
    public void startElement(String localName, Attributes atts) throws SAXException {
        final ChartDocument chartDoc = context.chartDoc.getAxisGroup((int) context.context.axisGroupIndex);
        final ChartUpDownBars chartbars = new ChartUpDownBars(context.chartDoc);
        chartbars.getBarFormat().setGapWidth(context.context.gapWidth);

        // Attach to the last chart group.
        chartDoc.getChartGroup(chartDoc.getChartGroups().size() - 1).setDownBars(chartbars);
    }
}
