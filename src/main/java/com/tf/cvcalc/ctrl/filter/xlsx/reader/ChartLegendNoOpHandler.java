/*
 * Lets ChartReader3 consume its element without any effect on the chart, since startElement is
 * empty and every other callback is inherited unchanged from XmlElementHandler.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartLegendNoOpHandler extends XmlElementHandler {
    final ChartReader3 reader;

    // The reader registers it by its own type (the private constructor's accessor).
    ChartLegendNoOpHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private ChartLegendNoOpHandler(final ChartReader3 reader) {
        super(reader);

        this.reader = reader;
    }

    ChartLegendNoOpHandler(final ChartReader3 reader, SyntheticMarker access) {
        this(reader);
    }

    @Override
    public void startElement(final String qfullName, final Attributes attributes) throws SAXException {
    }
}
