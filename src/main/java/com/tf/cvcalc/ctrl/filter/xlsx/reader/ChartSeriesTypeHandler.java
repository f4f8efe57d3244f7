/*
 * Marks the most recently added series of the chart as having type SERIES_TYPE. This requires at
 * least one series to exist when the element starts.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartSeriesTypeHandler extends XmlElementHandler
{

    final ChartReader3 owner12;

    private ChartSeriesTypeHandler(ChartReader3 owner)
    {
        super(owner);
        owner12 = owner;
    }

    @Override
    public void startElement(String qName, Attributes atts)
throws SAXException
    {
        owner12.chartDoc.getSeries(owner12.chartDoc.getSeriesCount() - 1).getSeriesInfo().setType(com.tf.cvcalc.doc.chart.rec.ChartConstants.SERIES_TYPE);
    }

    ChartSeriesTypeHandler(ChartReader3 owner, SyntheticMarker access)
    {
        this(owner);
    }
}
