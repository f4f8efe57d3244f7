/*
 * Sets the line style of the border template held by the style sheet reader, parsing the style
 * attribute with XlsxReaderUtil.parseBorderStyle.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads border style information.
 */
class StyleHandler4 extends XmlElementHandler {

    final StyleSheetReader reader;

    private StyleHandler4(final StyleSheetReader reader) {
        super(reader);
        this.reader = reader;
    }

    StyleHandler4(StyleSheetReader owner, SyntheticMarker access) {
        this(owner);
    }
    
    @Override
    public void startElement(final String localName, final Attributes atts)
            throws SAXException {
        String styleName = atts.getValue("style");
        // Without a style attribute the template keeps its current line style.
        if (styleName != null) {
            StyleSheetReader.getBorderTemplate(this.reader).lineStyle =
                XlsxReaderUtil.parseBorderStyle(styleName);
        }
    }

}
