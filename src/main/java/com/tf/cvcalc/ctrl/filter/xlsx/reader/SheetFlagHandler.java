/*
 * Sets the flag of the cell style that StyleSheetReader is reading to true as soon as the element
 * starts. Attributes are not read, so the element's presence alone decides.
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

        StyleSheetReader.getCellStyle(reader).setFlag(true);
    }

    final StyleSheetReader reader;
}
