package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.ChartTrendline;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Adds a trendline to the series read last; its type, name and options follow in its children.
 */
class TrendlineHandler extends XmlElementHandler {

    final ChartReader3 owner;

    TrendlineHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        ChartTrendline trendline = new ChartTrendline(owner.chartDoc);
        trendline.setSeriesIndex(owner.chartDoc.getSeriesCount() - 1);
        owner.chartDoc.getTrendlines().add(trendline);
    }
}
