package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class LockedCheckHandler extends XmlElementHandler {

    final ChartReader3 owner;

    // The reader registers it by its own type (the private constructor's accessor).
    LockedCheckHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private LockedCheckHandler(ChartReader3 reader) {
        super(reader);
        owner = reader;
    }

    @Override
    public void startElement(String paramString, Attributes paramAttributes) throws SAXException {
        if (owner.context.skipped)
            return;
    }

}
