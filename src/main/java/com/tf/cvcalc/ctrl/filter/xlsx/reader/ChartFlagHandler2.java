/*
 * Stores the parsed val attribute in the shared context's flag and marks the flag as set.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler for a boolean chart flag read from the val attribute.
 * 
 * @see ChartReader3
 */
class ChartFlagHandler2 extends XmlElementHandler {

    final ChartReader3 reader;

    private ChartFlagHandler2(final ChartReader3 contextIn) {
        super(contextIn);
        this.reader = contextIn;
    }

    @Override
    public void startElement(final String uriIn,
            final Attributes attributesIn) throws SAXException {
        final String valStr = attributesIn.getValue("val");

        reader.context.flag = reader.parseBoolean(valStr);
        // flagSet records that the element appeared, so a false flag read from the element can be
        // told apart from no element at all.
        reader.context.flagSet = true;
    }

    ChartFlagHandler2(final ChartReader3 contextIn, final SyntheticMarker access) {
        this(contextIn);
    }

}
