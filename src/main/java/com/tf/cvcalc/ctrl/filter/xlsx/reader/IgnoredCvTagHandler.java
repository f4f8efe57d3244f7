/*
 * Consumes an element read by a DrawingCellContext without reading its attributes, so the
 * context's state stays as it was.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This Handler ignores its element.
 * 
 */
class IgnoredCvTagHandler extends XmlElementHandler {
    final DrawingCellContext reader;

    private IgnoredCvTagHandler(final DrawingCellContext contextIn) {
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
    IgnoredCvTagHandler(final DrawingCellContext contextIn, final SyntheticMarker access) {
        this(contextIn);
    }

}
