package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Strikes the font being read through, unless the strike element's val attribute says false ("0").
 */
class AutoFormatReader extends XmlElementHandler {

    final StyleSheetReader owner;

    AutoFormatReader(StyleSheetReader owner, SyntheticMarker access) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String localName, Attributes attributes) throws SAXException {
        String val = attributes.getValue("val");
        StyleSheetReader.getCellStyle(owner).setStrike(val == null || XlsxReaderUtil.parseBoolean(val));
    }
}
