/*
 * Consumes an element of a chart part read by ChartReader3 with no effect, because startElement is
 * overridden empty and the other callbacks come from the base.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartAreaNoOpHandler extends XmlElementHandler {
    final ChartReader3 reader;

    private ChartAreaNoOpHandler(final ChartReader3 reader) {
        super(reader);

        this.reader = reader;
    }

    ChartAreaNoOpHandler(final ChartReader3 reader, SyntheticMarker access) {
        this(reader);
    }

    @Override
    public void startElement(final String qfullName, final Attributes attributes) throws SAXException {
    }
}
