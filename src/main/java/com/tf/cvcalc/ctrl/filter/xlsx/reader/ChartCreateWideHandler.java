/*
 * Adds a horizontal, stacked bar chart group to the chart at context.chartIndex, like
 * ChartCreateHandler3 but with the group's layout spacing set to 100. The group's order comes from
 * context.chartGroupIndex. It also gets a format from createChartFormat, a new axis group and an
 * InvertIfNegativeRecord. endElement advances the index and then calls finishChartGroup, so a
 * following group element gets the next order index.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.ChartAxisGroup;
import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.rec.InvertIfNegativeRecord;
import com.tf.cvcalc.doc.chart.rec.charttype.BarChartType;

/**
 * Starts a new ChartGroup in the chart doc with a spacing of 100.
 */
class ChartCreateWideHandler extends XmlElementHandler {

    final ChartReader3 reader;

    private ChartCreateWideHandler(final ChartReader3 reader) {
        super(reader);
        this.reader = reader;
    }

    @Override
    public void startElement(final String localName, final Attributes atts)
            throws SAXException {
        this.reader.context.matchChartType((byte) 10, null);
        ChartGroup cg = new ChartGroup(this.reader.chartDoc);
        cg.getOrderInfo().setIndex(this.reader.context.chartGroupIndex);
        BarChartType cgbt =
                new BarChartType();
        cg.setChartType(cgbt);
        BarChartType bt = (BarChartType) cg.getChartType();
        bt.setHorizontal(true);
        bt.setStacked(true);
        cg.setFormat(ChartReader3.createChartFormat(this.reader, (byte) 10));
        cg.getLayout().setSpacing((short) 100);
        cg.setEnabled(true);
        cg.setAxisGroup(new ChartAxisGroup(this.reader.chartDoc));
        cg.getSubRecords().add(new InvertIfNegativeRecord());
        this.reader.chartDoc.getChart(
                (int) this.reader.context.chartIndex).addChartGroup(cg);
    }
    
    @Override
    public void endElement(final String localName)
            throws SAXException {
        this.reader.context.chartGroupIndex++;
        ChartReader3.finishChartGroup(this.reader);
    }

}
