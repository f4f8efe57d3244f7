/*
 * Accepts its chart element and ignores it: the overridden startElement is empty, and the
 * inherited endElement and characters do nothing either.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartTextNoOpHandler extends XmlElementHandler {
    final ChartReader3 reader;

    private ChartTextNoOpHandler(final ChartReader3 reader) {
        super(reader);

        this.reader = reader;
    }

    ChartTextNoOpHandler(final ChartReader3 reader, SyntheticMarker access) {
        this(reader);
    }

    @Override
    public void startElement(final String qfullName, final Attributes attributes) throws SAXException {
    }
}
