/*
 * Counts elements: each end of the element it handles adds one to the chart context's rowCount,
 * and its start does nothing.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class RowCountHandler extends XmlElementHandler {

    // The reader registers it by its own type (the private constructor's accessor).
    RowCountHandler(XlsxPartReader reader) {
        // The cast throws ClassCastException unless the reader is a ChartReader3.
        this((ChartReader3) reader);
    }

    private RowCountHandler(ChartReader3 chartreader3) {
        super(chartreader3);
        reader = chartreader3;
    }

    @Override
    public void startElement(String s, Attributes attributes) throws SAXException {
    }

    @Override
    public void endElement(String s) throws SAXException {
        // The count rises when an element closes; three closed elements raise rowCount by 3.
        reader.context.rowCount++;
    }

    RowCountHandler(ChartReader3 chartreader3, ChartHelper charthelper) {
        this(chartreader3);
    }

    final ChartReader3 reader;
}
