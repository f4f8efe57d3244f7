/*
 * Chart-reader handler that overrides only startElement, with an empty body, so starting this
 * element changes no chart state.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class SkippedChartElementHandler extends XmlElementHandler
{
    SkippedChartElementHandler(ChartReader3 reader)
    {
        super(reader);
        
    }

    @Override
    public void startElement(String name, Attributes attributes)
            throws SAXException
    {   
    }
}
