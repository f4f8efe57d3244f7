/*
 * Parses val as a boolean and stores it as the smooth flag of the series read last.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartAxisGroup;
import com.tf.cvcalc.doc.chart.rec.SeriesFormatRecord;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Sets whether the line of the series read last is smoothed.
 */
class SmoothHandler extends XmlElementHandler {

    final ChartReader3 owner;

    SmoothHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        boolean smooth = owner.parseBoolean(attributes.getValue("val"));
        // The last series is the one at getSeriesCount() - 1, so at least one series must already
        // have been added.
        ChartAxisGroup format = owner.chartDoc.getSeries(owner.chartDoc.getSeriesCount() - 1).getDataFormat();
        // A series without a series format record gets an empty one first, so the flag has a
        // record to go into.
        if (format.getSeriesFormat() == null) {
            format.setSeriesFormat(new SeriesFormatRecord());
        }
        format.getSeriesFormat().setSmooth(smooth);
    }
}
