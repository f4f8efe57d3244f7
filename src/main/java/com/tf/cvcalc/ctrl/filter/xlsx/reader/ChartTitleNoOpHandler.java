/*
 * Handler for a chart part whose element is accepted and ignored; no callback reads attributes or
 * text, so the chart document is left as it was.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartTitleNoOpHandler extends XmlElementHandler {
    final ChartReader3 reader;

    private ChartTitleNoOpHandler(final ChartReader3 reader) {
        super(reader);

        this.reader = reader;
    }

    ChartTitleNoOpHandler(final ChartReader3 reader, SyntheticMarker access) {
        this(reader);
    }

    @Override
    public void startElement(final String qfullName, final Attributes attributes) throws SAXException {
    }
}
