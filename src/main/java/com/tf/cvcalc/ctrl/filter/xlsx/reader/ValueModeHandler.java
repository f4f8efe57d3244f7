/*
 * Sets context.edgeMode from the val attribute: "edge" turns it on and "factor" turns it off.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Keeps track of edge versus factor mode from the val attribute.
 */
class ValueModeHandler extends XmlElementHandler {

    final ChartReader3 reader;

    // The reader registers it by its own type (the private constructor's accessor).
    ValueModeHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private ValueModeHandler(final ChartReader3 reader) {
        super(reader);
        this.reader = reader;
    }
    
    @Override
    public void startElement(final String localName, final Attributes atts)
            throws SAXException {
        String val = atts.getValue("val");
        // A missing or empty val leaves edgeMode as an earlier element set it, and so does any
        // other value.
        if ((val == null) || (val.length() == 0)) {
            return;
        }
        if (val.equals("edge")) {
            this.reader.context.edgeMode = true;
        } else if (val.equals("factor")) {
            this.reader.context.edgeMode = false;
        }
    }
}
