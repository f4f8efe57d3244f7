/*
 * Copies the attributes of an alignment element onto the style that the style sheet reader is
 * currently building, which getNumFmtStyle returns. Each of the six attributes is applied only
 * when it is present, so an absent one leaves the style's earlier value unchanged.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class AlignmentHandler extends XmlElementHandler {

    final StyleSheetReader context;

    private AlignmentHandler(StyleSheetReader context) {
        super(context);
        this.context = context;
    }

    AlignmentHandler(StyleSheetReader owner, SyntheticMarker access) {
        this(owner);
    }

    @Override
    public void startElement(String localName, Attributes atts) throws SAXException {
        // When no style is under construction the element is ignored and none of its attributes
        // are read.
        if (context.getNumFmtStyle() == null) {
            return;
        }

        String value = atts.getValue("horizontal");
        if (value != null) {
            context.getNumFmtStyle().setHorizontalAlignment(XlsxReaderUtil.parseAlignment(value, true));
        }

        value = atts.getValue("indent");
        if (value != null) {
            // indent and textRotation are parsed as plain decimal integers, so a non-numeric value
            // throws NumberFormatException out of the handler.
            context.getNumFmtStyle().setIndent(Integer.parseInt(value));
        }

        value = atts.getValue("textRotation");
        if (value != null) {
            context.getNumFmtStyle().setRotation(Integer.parseInt(value));
        }

        value = atts.getValue("vertical");
        if (value != null) {
            context.getNumFmtStyle().setVerticalAlignment(XlsxReaderUtil.parseAlignment(value, false));
        }

        value = atts.getValue("wrapText");
        if (value != null) {
            context.getNumFmtStyle().setWrapText(XlsxReaderUtil.parseBoolean(value));
        }

        value = atts.getValue("shrinkToFit");
        if (value != null) {
            context.getNumFmtStyle().setShrinkToFit(XlsxReaderUtil.parseBoolean(value));
        }
    }
}
