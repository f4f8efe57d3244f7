/*
 * At the start of the content types element, gives the importer a new empty CT_Types, replacing
 * any earlier one. The element's attributes are not read.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.openxml.types.CT_Types;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * ContentTypes element을 분석하기 위한 Handler<br><br>
 */
class ContentTypesHandler extends ElementHandler {

    final XlsxImporter context;
    
    private ContentTypesHandler(XlsxImporter source) {
        super(source);
        context = source;
    }

    ContentTypesHandler(XlsxImporter source, SyntheticMarker access) {
        this(source);
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        context.setContentTypes(new CT_Types());
    }

}
