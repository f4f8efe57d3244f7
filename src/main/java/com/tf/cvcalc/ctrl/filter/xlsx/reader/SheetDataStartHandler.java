/*
 * Creates a style sheet from the reader's document when its element starts and gives it index 0;
 * when the element ends, the sheet is added to the document.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class SheetDataStartHandler extends XmlElementHandler {

    private SheetDataStartHandler(StyleSheetReader stylesheetreader) {
        super(stylesheetreader);
        reader = stylesheetreader;
    }

    @Override
    public void startElement(String s, Attributes attributes) throws SAXException {
        // The style sheet stays on the reader between start and end; endElement adds whatever
        // sheet the reader holds at that point.
        StyleSheetReader.setStyleSheet(reader, StyleSheetReader.getDocument(reader).createStyleSheet());
        StyleSheetReader.getStyleSheet(reader).setIndex(0);
    }

    @Override
    public void endElement(String s) throws SAXException {
        StyleSheetReader.getDocument(reader).addStyleSheet(StyleSheetReader.getStyleSheet(reader));
    }

    SheetDataStartHandler(StyleSheetReader stylesheetreader, SyntheticMarker unusedhandlermarkerb) {
        this(stylesheetreader);
    }

    final StyleSheetReader reader;
}
