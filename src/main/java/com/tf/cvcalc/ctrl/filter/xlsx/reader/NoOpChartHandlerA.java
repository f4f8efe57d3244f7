package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class NoOpChartHandlerA extends XmlElementHandler {

    final ChartReader3 context;

    // The reader registers it by its own type (the private constructor's accessor).
    NoOpChartHandlerA(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private NoOpChartHandlerA(ChartReader3 context) {
        super(context);
        this.context = context;
    }

    @Override
    public void startElement(String localName, Attributes atts) throws SAXException {

    }

}
