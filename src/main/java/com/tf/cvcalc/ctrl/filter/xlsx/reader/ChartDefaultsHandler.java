/*
 * When the chart defaults element starts and the chart document has no legend, builds a legend
 * with fixed text, position and legend-record settings. It then attaches that legend to chart
 * format 0 of axis group 0. If a legend already exists, nothing changes.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartLegend;
import com.tf.cvcalc.doc.chart.ChartTextProperties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartDefaultsHandler extends XmlElementHandler {

    final ChartReader3 owner;

    // The reader registers it by its own type (the private constructor's accessor).
    ChartDefaultsHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private ChartDefaultsHandler(final ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String localName, Attributes attributes) throws SAXException {
        // create a default legend when the chart has none
        if (this.owner.chartDoc.getLegend() == null) {
            ChartLegend legend = new ChartLegend(this.owner.chartDoc);
            // The text properties must be set here, because the following lines reach the text and
            // position records through getTextProperties().
            legend.setTextProperties(new ChartTextProperties(this.owner.chartDoc));
            legend.getTextProperties().getTextRecord().setAutoColor(false);
            legend.getTextProperties().getTextRecord().setRotation((short)0);
            legend.getTextProperties().getTextRecord().setColorIndex((short)57);
            legend.getTextProperties().getPositionRecord().setAutoPosition(false);
            legend.getTextProperties().getPositionRecord().setAutoSize(false);
            legend.getLegendRecord().setOptions((short)31);
            legend.getLegendRecord().setSpacing((byte)1);
            legend.getLegendRecord().setPosition((byte)3);
            legend.getLegendRecord().setVertical(true);
            // Axis group 0 and its chart format 0 must already exist when this element is read.
            this.owner.chartDoc.getAxisGroup(0).getChartFormat(0).setLegend(legend);
        }
    }
}
