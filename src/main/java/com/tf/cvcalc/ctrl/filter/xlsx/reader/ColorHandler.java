/*
 * Records each element's rgb attribute in the reader's fontNames map, keyed by the current counter
 * as a string, then advances the counter when the element ends.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ColorHandler extends XmlElementHandler {

    private ColorHandler(StyleSheetReader styleSheetReader) {
        super(styleSheetReader);
        this.reader = styleSheetReader;

    }

    ColorHandler(StyleSheetReader styleSheetReader, SyntheticMarker access) {
        this(styleSheetReader);
    }

    @Override
    public void startElement(String qualifiedName, Attributes attributes)
            throws SAXException {

        String name = attributes.getValue("rgb");

        if (name != null) {
            // With counter 2 the key is "2"; the counter advances even when rgb is absent, so keys
            // keep matching element positions.
            reader.fontNames.put("" + StyleSheetReader.getCounter(reader), name);
        }

    }

    @Override
    public void endElement(String qualifiedName) throws SAXException {
        StyleSheetReader.nextCounter(reader);
    }

    final StyleSheetReader reader;
}
