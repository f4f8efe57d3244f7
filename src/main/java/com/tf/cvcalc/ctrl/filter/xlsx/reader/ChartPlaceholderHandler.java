/*
 * Element handler for a ChartReader3 whose start callback does nothing, so its element is skipped.
 * The package-visible constructor ignores its access argument.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartPlaceholderHandler extends XmlElementHandler
{

    final ChartReader3 owner11;

    private ChartPlaceholderHandler(ChartReader3 owner)
    {
        super(owner);
        owner11 = owner;
    }

    @Override
    public void startElement(String qName, Attributes atts)
throws SAXException
    {
    }

    ChartPlaceholderHandler(ChartReader3 owner, SyntheticMarker access)
    {
        this(owner);
    }

}
