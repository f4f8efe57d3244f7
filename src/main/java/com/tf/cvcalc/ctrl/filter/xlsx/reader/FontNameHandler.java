/*
 * Copies the val attribute of the rFont element, as registered in ColumnReadContext, into the font
 * name of the run format that RunHandler opened.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class FontNameHandler extends XmlElementHandler {

    private FontNameHandler(ColumnReadContext reader) {
        super(reader);
        this.reader = reader;
    }

    FontNameHandler(ColumnReadContext reader, SyntheticMarker access) {
        this(reader);
    }

    @Override
    public void startElement(String qualifiedName, Attributes attributes)
            throws SAXException {

        String name = attributes.getValue("val");
        // runFormat is null outside a run, so this element must appear between a run's start and
        // its end.
        reader.runFormat.setFontName(name);
    }

    @Override
    public void endElement(String qualifiedName) throws SAXException {

    }

    final ColumnReadContext reader;
}
