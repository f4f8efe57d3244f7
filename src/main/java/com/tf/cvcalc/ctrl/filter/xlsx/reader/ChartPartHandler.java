/*
 * A handler of ChartPartReader's (the chart reader with its own formula parser) registered under
 * ChartReader3's names: it hands the element on to that handler when the reader is a ChartPartReader,
 * and reads nothing otherwise.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

abstract class ChartPartHandler extends XmlElementHandler {

    private XmlElementHandler work;

    ChartPartHandler(ChartReader3 reader) {
        super(reader);
    }

    /** The ChartPartReader's handler that reads the element. */
    abstract XmlElementHandler create(ChartPartReader reader);

    private XmlElementHandler work() {
        if (work == null && owner instanceof ChartPartReader) {
            work = create((ChartPartReader) owner);
        }
        return work;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        if (work() != null) {
            work().startElement(name, attributes);
        }
    }

    @Override
    public void endElement(String name) throws SAXException {
        if (work() != null) {
            work().endElement(name);
        }
    }
}
