/*
 * Raises the shared ignoreTrendText flag for the span of its element and lowers it at the end tag;
 * TrendlineTextHandler drops text while the flag is raised.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class SeriesFlagHandler2 extends XmlElementHandler
{
    final ChartReader3 context;

    SeriesFlagHandler2(ChartReader3 reader)
    {
        super(reader);
        this.context = reader;
    }

    @Override
    public void startElement(String name, Attributes attributes)
            throws SAXException
    {
        this.context.context.ignoreTrendText = true;
    }

    @Override
    public void endElement(String name)
            throws SAXException
    {
        this.context.context.ignoreTrendText = false;
    }
}
