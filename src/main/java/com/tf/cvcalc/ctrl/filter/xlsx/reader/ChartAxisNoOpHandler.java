/*
 * Accepts an element of a chart part read by ChartReader3 and does nothing with it: startElement
 * is overridden empty, and endElement and characters keep the base no-ops.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartAxisNoOpHandler extends XmlElementHandler {
    final ChartReader3 reader;

    private ChartAxisNoOpHandler(final ChartReader3 reader) {
        super(reader);

        this.reader = reader;
    }

    ChartAxisNoOpHandler(final ChartReader3 reader, SyntheticMarker access) {
        this(reader);
    }

    @Override
    public void startElement(final String qfullName, final Attributes attributes) throws SAXException {
    }
}
