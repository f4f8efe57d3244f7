/*
 * Element handler for a ChartReader3 whose start callback does nothing, so the element adds
 * nothing to the chart. The package-visible constructor ignores its access argument.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartIgnoredHandler extends XmlElementHandler
{

    final ChartReader3 owner13;

    private ChartIgnoredHandler(ChartReader3 owner)
    {
        super(owner);
        owner13 = owner;
    }

    @Override
    public void startElement(String qName, Attributes atts)
throws SAXException
    {
    }

    ChartIgnoredHandler(ChartReader3 owner, SyntheticMarker access)
    {
        this(owner);
    }
}
