package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class EmptyStartHandler3 extends XmlElementHandler
{

    // The reader registers it by its own type (the private constructor's accessor).
    EmptyStartHandler3(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private EmptyStartHandler3(ChartReader3 chartreader)
    {
        super(chartreader);
        context = chartreader;
    }

    @Override
    public void startElement(String s, Attributes attributes)
        throws SAXException
    {
    }

    final ChartReader3 context;

}
