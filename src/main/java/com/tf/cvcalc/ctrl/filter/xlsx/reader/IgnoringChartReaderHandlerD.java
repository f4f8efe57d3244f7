/*
 * Ignores an element's start and attributes for a ChartReader3 reader; its end is left to the base
 * XmlElementHandler.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class IgnoringChartReaderHandlerD extends XmlElementHandler {

    private IgnoringChartReaderHandlerD(ChartReader3 chartreader3) {
        super(chartreader3);
        reader = chartreader3;
    }

    @Override
    public void startElement(String s, Attributes attributes) throws SAXException {
    }

    /**
     * The ChartHelper argument is ignored.
     */
    IgnoringChartReaderHandlerD(ChartReader3 chartreader3, ChartHelper charthelper) {
        this(chartreader3);
    }

    final ChartReader3 reader;
}
