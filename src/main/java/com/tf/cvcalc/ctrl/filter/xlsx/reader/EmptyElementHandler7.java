/*
 * Ignores both the start and the end of its element, so the tag and its attributes leave the
 * ShapeReadContext untouched. The context is only kept in a field.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 아무 것도 하지 않는 {@link ElementHandler}<br><br>
 */
class EmptyElementHandler7 extends ElementHandler {

    final ShapeReadContext context;

    private EmptyElementHandler7(ShapeReadContext document_ridHandler) {
        super(document_ridHandler);
        context = document_ridHandler;
    }

    /** The constructor the workbook reader's registration calls: the reader is the importer's ShapeReadContext. */
    EmptyElementHandler7(WorkbookPartReader reader, SyntheticMarker access) {
        this((ShapeReadContext) reader);
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {

    }

    @Override
    public void endElement(String name) throws SAXException {

    }
}
