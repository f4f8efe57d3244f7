package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartScaleHandler extends XmlElementHandler {

    final ChartReader3 owner;

    // The reader registers it by its own type (the private constructor's accessor).
    ChartScaleHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private ChartScaleHandler(final ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String localName, Attributes attributes) throws SAXException {
        try {
            this.owner.context.scale = Short.parseShort(attributes.getValue("val"));
            this.owner.context.hasScale = true;
        } catch (NumberFormatException e) {
            // missing or invalid value: use 100
            this.owner.context.scale = 100;
        }
    }
}
