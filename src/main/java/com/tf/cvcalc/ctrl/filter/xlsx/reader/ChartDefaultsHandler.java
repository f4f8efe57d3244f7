package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartLegend;
import com.tf.cvcalc.doc.chart.Axis;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartDefaultsHandler extends XmlElementHandler {

    final ChartReader3 owner;

    ChartDefaultsHandler(final ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String localName, Attributes attributes) throws SAXException {
        // create a default legend when the chart has none
        if (this.owner.chartDoc.getLegend() == null) {
            ChartLegend legend = new ChartLegend(this.owner.chartDoc);
            legend.setText(new Axis(this.owner.chartDoc));
            legend.getText().getTextRecord().setAutoColor(false);
            legend.getText().getTextRecord().setRotation((short)0);
            legend.getText().getTextRecord().setColorIndex((short)57);
            legend.getText().getPosition().setAutoPosition(false);
            legend.getText().getPosition().setAutoSize(false);
            legend.getLegendRecord().setOptions((short)31);
            legend.getLegendRecord().setSpacing((byte)1);
            legend.getLegendRecord().setPosition((byte)3);
            legend.getLegendRecord().setVertical(true);
            this.owner.chartDoc.getAxisGroup(0).getChartGroup(0).setLegend(legend);
        }
    }
}
