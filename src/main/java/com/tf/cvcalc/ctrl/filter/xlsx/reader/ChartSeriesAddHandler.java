/*
 * When its element opens, creates up bars for the chart at chartGroupId, seeds them with the gap
 * width read so far and attaches them to that chart's last group.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartDocument;
import com.tf.cvcalc.doc.chart.ChartUpDownBars;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartSeriesAddHandler extends XmlElementHandler {

    final ChartReader3 context;

    // The reader registers it by its own type (the private constructor's accessor).
    ChartSeriesAddHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private ChartSeriesAddHandler(ChartReader3 context) {
        super(context);
        this.context = context;
    }

    @Override
    public void startElement(String localName, Attributes atts) throws SAXException {
        final ChartDocument chartDoc = context.chartDoc.getChart((int) context.context.chartGroupId);
        final ChartUpDownBars chartbars = new ChartUpDownBars(context.chartDoc);
        // This width is a snapshot taken now; a nonzero gap width stored later is applied again by
        // ChartEndHandler's endElement.
        chartbars.getBarFormat().setGapWidth(context.context.gapWidth);

        // Attach to the last chart group.
        chartDoc.getGroup(chartDoc.getGroupList().size() - 1).setUpBars(chartbars);
    }

}
