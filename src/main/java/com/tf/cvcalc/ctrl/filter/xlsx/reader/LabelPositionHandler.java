/*
 * Stores the label position string from val in the chart reader's shared context.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class LabelPositionHandler extends XmlElementHandler
{
    final ChartReader3 context;

    LabelPositionHandler(ChartReader3 reader)
    {
        super(reader);
        this.context = reader;
    }

    @Override
    public void startElement(String name, Attributes attributes)
            throws SAXException
    {
        String p = attributes.getValue("val"); 
        // An absent or empty val falls back to "outer", so this handler never leaves labelPosition
        // empty.
        if (p == null || p.length() <= 0)
        { 
            this.context.context.labelPosition = "outer";
        }
        else
        {
            this.context.context.labelPosition = p;
        }
    }
}
