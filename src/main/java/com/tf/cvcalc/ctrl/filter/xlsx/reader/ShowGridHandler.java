/*
 * Turns grid display on in the settings held by the SharedStringsHandler each time its element
 * starts; no attribute is read, so this never turns the grid off.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ShowGridHandler extends XmlElementHandler {

    private ShowGridHandler(SharedStringsHandler stringsReader) {
        super(stringsReader);
        reader = stringsReader;
    }

    @Override
    public void startElement(String s, Attributes attributes) throws SAXException {
        reader.settings.setShowGrid(true);
    }

    ShowGridHandler(SharedStringsHandler stringsReader, SheetHelper marker) {
        this(stringsReader);
    }

    final SharedStringsHandler reader;
}
