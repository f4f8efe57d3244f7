/*
 * Consumes its element with no effect, since both start and end do nothing. The XlsxPartReader
 * constructor casts the reader to ChartContext, which throws ClassCastException for any other kind
 * of reader.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class EmptyElementHandler5 extends XmlElementHandler
{

    private EmptyElementHandler5(ChartContext chartcontext)
    {
        super(chartcontext);
        context = chartcontext;
    }

    @Override
    public void startElement(String s, Attributes attributes)
        throws SAXException
    {
    }

    @Override
    public void endElement(String s)
        throws SAXException
    {
    }

    final ChartContext context;

    // The reader registers it by its own type (the private constructor's accessor).
    EmptyElementHandler5(XlsxPartReader reader) {
        this((ChartContext) reader);
    }
}
