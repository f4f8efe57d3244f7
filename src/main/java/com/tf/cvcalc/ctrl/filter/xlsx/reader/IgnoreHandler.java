package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class IgnoreHandler extends XmlElementHandler {

    final ChartReader3 owner;

    // The reader registers it by its own type (the private constructor's accessor).
    IgnoreHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private IgnoreHandler(ChartReader3 reader) {
        super(reader);
        owner = reader;
    }

    @Override
    public void startElement(String paramString, Attributes paramAttributes) throws SAXException { }

}
