/*
 * Adds a horizontal, stacked bar chart group to the chart at context.axisGroupIndex, like
 * ChartCreateHandler3 but with a gap width of 100. The group's order comes from
 * context.chartGroupIndex. It also gets 3-D settings from createChartStyle, a default data format and
 * an InvertIfNegativeRecord. endElement advances the index, so a following group element gets the
 * next order index.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.ChartAxisGroup;
import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.rec.InvertIfNegativeRecord;
import com.tf.cvcalc.doc.chart.rec.charttype.BarChartType;

/**
 * Starts a new ChartGroup in the chart doc with a gap width of 100.
 */
class ChartCreateWideHandler extends XmlElementHandler {

    final ChartReader3 reader;

    ChartCreateWideHandler(final ChartReader3 reader) {
        super(reader);
        this.reader = reader;
    }

    @Override
    public void startElement(final String localName, final Attributes atts)
            throws SAXException {
        this.reader.context.matchChartType((byte) 10, null);
        ChartGroup cg = new ChartGroup(this.reader.chartDoc);
        cg.getChartFormat().setDrawingOrder(this.reader.context.chartGroupIndex);
        BarChartType cgbt =
                new BarChartType();
        cg.setChartType(cgbt);
        BarChartType bt = (BarChartType) cg.getChartType();
        bt.setHorizontal(true);
        bt.setStacked(true);
        cg.setChart3D(this.reader.createChartStyle((byte) 10));
        bt.setGapWidth((short) 100);
        cg.setEnabled(true);
        cg.setAxisGroup(new ChartAxisGroup(this.reader.chartDoc));
        cg.getAxisGroup().setInvertIfNegative(new InvertIfNegativeRecord());
        this.reader.chartDoc.getAxisGroup(
                (int) this.reader.context.axisGroupIndex).addChartGroup(cg);
    }
    
    @Override
    public void endElement(final String localName)
            throws SAXException {
        this.reader.context.chartGroupIndex++;
    }

}
