/*
 * Makes the font that StyleSheetReader is reading bold as soon as the element starts, unless its
 * val attribute says false ("0").
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class SheetFlagHandler extends XmlElementHandler {

    private SheetFlagHandler(StyleSheetReader styleSheetReader) {
        super(styleSheetReader);
        this.reader = styleSheetReader;
    }

    SheetFlagHandler(StyleSheetReader styleSheetReader, SyntheticMarker access) {
        this(styleSheetReader);
    }

    @Override
    public void startElement(String qualifiedName, Attributes attributes)
            throws SAXException {

        String val = attributes.getValue("val");
        StyleSheetReader.getCellStyle(reader).setBold(val == null || XlsxReaderUtil.parseBoolean(val));
    }

    final StyleSheetReader reader;
}
