/*
 * Marks the shared-strings reader's current font format as subscript or superscript, according to
 * the val attribute of a vertical alignment element.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler for the subscript or superscript vertical alignment of a run.
 * 
 * @see XmlElementHandler stack based SAX reader
 */
class VertAlignHandler extends XmlElementHandler {

    final SharedStringsHandler reader;

    private VertAlignHandler(final SharedStringsHandler contextIn) {
        super(contextIn);
        this.reader = contextIn;
    }

    @Override
    public void startElement(final String uriIn,
            final Attributes attributesIn) throws SAXException {

        final String val = attributesIn.getValue("val");
        // A missing val or any other value leaves the format unchanged; this handler only ever
        // sets a flag to true and never clears one.
        if (null != val) {
            if (val.equals("subscript")) {
                reader.fontFormat.setSubscript(true);
            } else if (val.equals("superscript")) {
                reader.fontFormat.setSuperscript(true);
            }
        }
    }

    VertAlignHandler(final SharedStringsHandler contextIn, final SyntheticMarker access) {
        this(contextIn);
    }
}
