/*
 * Adds one chart group per element to the chart at context.chartIndex. startElement builds a group
 * with a horizontal, stacked BarChartType, enables it and gives it a format from
 * createChartFormat, a new axis group and an InvertIfNegativeRecord. The group's order comes from
 * context.chartGroupIndex. endElement advances that index before calling finishChartGroup, so the
 * next group opened gets the following order index.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.ChartAxisGroup;
import com.tf.cvcalc.doc.chart.ChartGroup;
import com.tf.cvcalc.doc.chart.rec.InvertIfNegativeRecord;
import com.tf.cvcalc.doc.chart.rec.charttype.BarChartType;

/**
 * Starts a new ChartGroup in the chart doc. 
 */
class ChartCreateHandler3 extends XmlElementHandler {

    final ChartReader3 reader;

    private ChartCreateHandler3(final ChartReader3 reader) {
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
        // The type is read back from the group and cast, so the flags land on the object the group
        // actually holds after setChartType.
        BarChartType bt = (BarChartType) cg.getChartType();
        bt.setHorizontal(true);
        bt.setStacked(true);
        cg.setEnabled(true);
        cg.setFormat(ChartReader3.createChartFormat(this.reader, (byte) 10));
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
