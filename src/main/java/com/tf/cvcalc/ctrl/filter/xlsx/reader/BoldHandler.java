package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Makes the font being read bold, unless the b element's val attribute says false ("0").
 */
class BoldHandler extends XmlElementHandler {

    final StyleSheetReader owner;

    BoldHandler(StyleSheetReader owner, SyntheticMarker access) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String localName, Attributes attributes) throws SAXException {
        String val = attributes.getValue("val");
        StyleSheetReader.getCellStyle(owner).setBold(val == null || XlsxReaderUtil.parseBoolean(val));
    }
}
