package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartAxisGroup;
import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.rec.InvertIfNegativeRecord;
import com.tf.cvcalc.doc.chart.rec.charttype.StockChartType;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Starts the chart group of a stockChart element: lines of its series, drawn without lines or
 * markers, with high-low lines and up/down bars read from its children. The end tag advances the chart
 * group index for the next group.
 */
class StockChartHandler extends XmlElementHandler {

    final ChartReader3 owner;

    StockChartHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        owner.context.matchChartType((byte) 2, null);
        ChartGroup group = new ChartGroup(owner.chartDoc);
        group.getChartFormat().setDrawingOrder(owner.context.chartGroupIndex);
        group.setChartType(new StockChartType());
        group.setGroupType((byte) 2);
        group.setAxisGroup(new ChartAxisGroup(owner.chartDoc));
        group.getAxisGroup().setInvertIfNegative(new InvertIfNegativeRecord());
        owner.chartDoc.getAxisGroup(owner.context.axisGroupIndex).addChartGroup(group);
    }

    @Override
    public void endElement(String name) throws SAXException {
        owner.context.chartGroupIndex++;
    }
}
