/*
 * Consumes an element for a ChartContext reader and does nothing at its start or end, so its
 * attributes leave the chart unchanged.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class IgnoringChartContextHandlerB extends XmlElementHandler {

    private IgnoringChartContextHandlerB(ChartContext chartcontext) {
        super(chartcontext);
        reader = chartcontext;
    }

    @Override
    public void startElement(String s, Attributes attributes) throws SAXException {
    }

    @Override
    public void endElement(String s) throws SAXException {
    }

    /**
     * The marker argument is ignored; it only selects this package-visible constructor.
     */
    IgnoringChartContextHandlerB(ChartContext chartcontext, SyntheticMarker readerplaceholder2) {
        this(chartcontext);
    }

    final ChartContext reader;
}
