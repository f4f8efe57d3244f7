package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class AlignmentHandler extends XmlElementHandler {

    final StyleSheetReader context;

    private AlignmentHandler(StyleSheetReader context) {
        super(context);
        this.context = context;
    }

    AlignmentHandler(StyleSheetReader context, SyntheticMarker access) {
        this(context);
    }

    @Override
    public void startElement(String localName, Attributes atts) throws SAXException {
        if (StyleSheetReader.getNumFmtStyle(context) == null) {
            return;
        }

        String value = atts.getValue("horizontal");
        if (value != null) {
            StyleSheetReader.getNumFmtStyle(context).setHorizontalAlignment(XlsxReaderUtil.parseAlignment(value, true));
        }

        value = atts.getValue("indent");
        if (value != null) {
            StyleSheetReader.getNumFmtStyle(context).setIndent(Integer.parseInt(value));
        }

        value = atts.getValue("textRotation");
        if (value != null) {
            StyleSheetReader.getNumFmtStyle(context).setRotation(Integer.parseInt(value));
        }

        value = atts.getValue("vertical");
        if (value != null) {
            StyleSheetReader.getNumFmtStyle(context).setVerticalAlignment(XlsxReaderUtil.parseAlignment(value, false));
        }

        value = atts.getValue("wrapText");
        if (value != null) {
            StyleSheetReader.getNumFmtStyle(context).setWrapText(XlsxReaderUtil.parseBoolean(value));
        }

        value = atts.getValue("shrinkToFit");
        if (value != null) {
            StyleSheetReader.getNumFmtStyle(context).setShrinkToFit(XlsxReaderUtil.parseBoolean(value));
        }
    }
}
