/*
 * Reads val as a boolean and stores it as the plot-visible-only option of the chart being read.
 * Each element overwrites the option, so the last one read decides it.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Passes the boolean val attribute to the sheet properties of the chart.
 */
class ChartFlagHandler3 extends XmlElementHandler {

    final ChartReader3 reader;

    ChartFlagHandler3(final ChartReader3 reader) {
        super(reader);
        this.reader = reader;
    }

    @Override
    public void startElement(final String localName, final Attributes atts)
            throws SAXException {
        boolean isPlotVisOnly = this.reader.parseBoolean(atts.getValue("val"));
        this.reader.chartDoc.getSheetProperties().setPlotVisibleOnly(isPlotVisOnly);
    }
}
