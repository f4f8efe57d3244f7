/*
 * When its element ends, gives the most recently added series an automatic series data format if
 * it lacks one. Along with the format, it sets a zeroed invert-if-negative record and a series
 * order equal to the series index.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.rec.DataFormatRecord;
import com.tf.cvcalc.doc.chart.rec.InvertIfNegativeRecord;

class DefaultSeriesFormatHandler extends XmlElementHandler {

    final ChartReader3 owner;

    private DefaultSeriesFormatHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void endElement(String localName) throws SAXException {
        // The series counts as unformatted when either the default format or its format record is
        // null; a series that has both is left alone.
        if (owner.chartDoc.getSeries(owner.chartDoc.getSeriesCount() - 1).getDefaultFormat() == null ||
                owner.chartDoc.getSeries(owner.chartDoc.getSeriesCount() - 1).getDefaultFormat().getFormatRecord() == null) {
            DataFormatRecord dsf = new DataFormatRecord(DataFormatRecord.TYPE_SERIES);
            dsf.setStyle(DataFormatRecord.STYLE_AUTO);
            // Order is copied from the series record's own index, so a series with index 2 gets
            // order 2.
            owner.chartDoc.getSeries(owner.chartDoc.getSeriesCount() - 1).getSeriesRecord().setSeriesOrder(owner.chartDoc.getSeries(owner.chartDoc.getSeriesCount() - 1).getSeriesRecord().getSeriesIndex());
            owner.chartDoc.getSeries(owner.chartDoc.getSeriesCount() - 1).setDataFormat(dsf);
            // The record is attached before its value is set, because the next line reads it back
            // through the format group.
            owner.chartDoc.getSeries(owner.chartDoc.getSeriesCount() - 1).getFormatGroup().setInvertIfNegative(new InvertIfNegativeRecord());
            owner.chartDoc.getSeries(owner.chartDoc.getSeriesCount() - 1).getFormatGroup().getInvertIfNegative().setValue((short)0);
        }
    }

    DefaultSeriesFormatHandler(ChartReader3 owner, SyntheticMarker tag) {
        this(owner);
    }
}
