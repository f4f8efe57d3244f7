/*
 * Accepts a chart element and ignores it: startElement does nothing, so the element's attributes
 * leave the chart reader's state unchanged.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartEmptyHandler extends XmlElementHandler
{

    // The reader registers it by its own type (the private constructor's accessor).
    ChartEmptyHandler(XlsxPartReader reader) {
        // The cast throws ClassCastException when the reader passed in is not a ChartReader3.
        this((ChartReader3) reader);
    }

    private ChartEmptyHandler(ChartReader3 ctx)
    {
        super(ctx);
        context = ctx;
    }

    @Override
    public void startElement(String s, Attributes attributes)
        throws SAXException
    {
    }

    final ChartReader3 context;

    /* synthetic */
    ChartEmptyHandler(ChartReader3 chartreader3, ChartHelper charthelper)
    {
        this(chartreader3);
    }
}
