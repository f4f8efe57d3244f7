/*
 * The handler of a pageSetup element under the name three readers register: a worksheet's pageSetup is read by
 * PageSetupHandler2; a worksheet's headerFooter (CellReaderContext registers the name for it, its odd header and
 * footer have their own handlers) and a chart's c:pageSetup (NoOpChartHandler2's work) are not kept.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class PageSetupHandler extends XmlElementHandler {

    private final XmlElementHandler delegate;

    PageSetupHandler(ChartReader3 reader) {
        super(reader);
        delegate = new NoOpChartHandler2(reader);
    }

    PageSetupHandler(WorksheetReader reader) {
        super(reader);
        delegate = new PageSetupHandler2(reader);
    }

    PageSetupHandler(CellReaderContext reader) {
        super(reader);
        delegate = null;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        if (delegate != null) {
            delegate.startElement(name, attributes);
        }
    }

    @Override
    public void endElement(String name) throws SAXException {
        if (delegate != null) {
            delegate.endElement(name);
        }
    }
}
