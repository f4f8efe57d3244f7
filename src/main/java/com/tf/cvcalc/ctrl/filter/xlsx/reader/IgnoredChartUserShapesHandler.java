/*
 * Consumes an element of a chart user shapes part without reading its attributes, so the context's
 * state stays as it was.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler that ignores its element.
 * 
 */
class IgnoredChartUserShapesHandler extends XmlElementHandler {
    final AnchorReadContext reader;

    private IgnoredChartUserShapesHandler(final AnchorReadContext contextIn) {
        super(contextIn);
        this.reader = contextIn;
    }

    @Override
    public void startElement(final String uriIn,
            final Attributes attributesIn) throws SAXException {

    }

    /**
     * Package-visible constructor that delegates to the private one with contextIn only.
     */
    IgnoredChartUserShapesHandler(final AnchorReadContext contextIn, final SyntheticMarker access) {
        this(contextIn);
    }
}
