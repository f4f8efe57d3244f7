/*
 * Consumes its element in a chart part without changing anything: startElement is empty and
 * endElement and characters keep the base class defaults.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartPlotNoOpHandler extends XmlElementHandler {
    final ChartReader3 reader;

    private ChartPlotNoOpHandler(final ChartReader3 reader) {
        super(reader);

        this.reader = reader;
    }

    ChartPlotNoOpHandler(final ChartReader3 reader, SyntheticMarker access) {
        this(reader);
    }

    @Override
    public void startElement(final String qfullName, final Attributes attributes) throws SAXException {
    }
}
