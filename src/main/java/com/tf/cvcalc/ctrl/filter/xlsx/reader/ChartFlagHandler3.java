/*
 * Reads val as a boolean and stores it as the plot-visible-only option of the document's formula
 * context, not on the chart being read. Each element overwrites the option, so the last one read
 * decides it.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Passes the boolean val attribute to the chart options of the formula
 * context.
 */
class ChartFlagHandler3 extends XmlElementHandler {

    final ChartReader3 reader;

    private ChartFlagHandler3(final ChartReader3 reader) {
        super(reader);
        this.reader = reader;
    }

    @Override
    public void startElement(final String localName, final Attributes atts)
            throws SAXException {
        boolean isPlotVisOnly = this.reader.parseBoolean(atts.getValue("val"));
        this.reader.document.getFormulaContext().getChartOptions().setPlotVisibleOnly(isPlotVisOnly);
    }
}
