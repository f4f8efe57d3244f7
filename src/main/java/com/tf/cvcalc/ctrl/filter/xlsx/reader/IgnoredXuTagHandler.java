/*
 * Consumes an element of a chart part without reading its attributes, so the reader's state stays
 * as it was.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This Handler ignores its element.
 * 
 */
class IgnoredXuTagHandler extends XmlElementHandler {
    final ChartReader3 reader;

    private IgnoredXuTagHandler(final ChartReader3 contextIn) {
        super(contextIn);
        this.reader = contextIn;
    }

    @Override
    public void startElement(final String uriIn,
            final Attributes attributesIn) throws SAXException {
        // Do nothing
    }

    /**
     * Package-visible constructor that delegates to the private one with contextIn only.
     */
    IgnoredXuTagHandler(final ChartReader3 contextIn, final SyntheticMarker access) {
        this(contextIn);
    }

}
