/*
 * The start tag checks the chart type against 12 through the reader context. It then builds a
 * ChartGroup around a scatter record flagged as bubbles and adds it to the current axis group. The
 * end tag advances chartGroupIndex. Children read between the two tags, such as the bubble scale,
 * find this group through that same index.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartAxisGroup;
import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.rec.InvertIfNegativeRecord;
import com.tf.cvcalc.doc.chart.rec.charttype.ScatterChartRecord;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Starts the chart group of a bubbleChart element: a scatter group that draws bubbles. The end tag
 * advances the chart group index for the next group.
 */
class BubbleChartHandler extends XmlElementHandler {

    final ChartReader3 owner;

    BubbleChartHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        owner.context.matchChartType((byte) 12, null);
        ScatterChartRecord bubbles = new com.tf.cvcalc.doc.chart.rec.charttype.BarRecord();
        bubbles.setBubble(true);
        ChartGroup group = new ChartGroup(owner.chartDoc);
        // The drawing order is the group's index at its start, so the third group read gets order
        // 2.
        group.getChartFormat().setDrawingOrder(owner.context.chartGroupIndex);
        group.setChartType(bubbles);
        group.setGroupType((byte) 12);
        group.setAxisGroup(new ChartAxisGroup(owner.chartDoc));
        // Later handlers reach this group's series format through getAxisGroup, as the 3-D bubbles
        // handler does.
        group.getAxisGroup().setInvertIfNegative(new InvertIfNegativeRecord());
        owner.chartDoc.getAxisGroup(owner.context.axisGroupIndex).addChartGroup(group);
    }

    @Override
    public void endElement(String name) throws SAXException {
        // Child elements end before this tag does, so every one of them still saw this group's
        // index.
        owner.context.chartGroupIndex++;
    }
}
