/*
 * Resets the shared chart context of ChartReader3 whenever its element starts.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartClearHandler extends XmlElementHandler {

    private ChartClearHandler(final ChartReader3 reader) {
        super(reader);
        this.reader = reader;
    }

    ChartClearHandler(final ChartReader3 reader, SyntheticMarker access) {
        this(reader);
    }

    @Override
    public void startElement(final String qfullName, final Attributes attributes) throws SAXException {
        // Clearing at the start means values left by an earlier element cannot leak into this
        // element's children.
        reader.context.reset();
    }

    @Override
    public void endElement(final String qfullName) throws SAXException {

    }

    final ChartReader3 reader;
}
