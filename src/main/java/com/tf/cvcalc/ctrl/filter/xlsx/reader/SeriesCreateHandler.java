/*
 * On element start, creates a chart series through SeriesFactory for the chart document's most
 * recently added axis set. It sets the series type and marker type to 1 and adds the series to the
 * document.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.ChartSeries;

class SeriesCreateHandler extends XmlElementHandler{

    final ChartReader3 context;

    SeriesCreateHandler(ChartReader3 context) {
        super(context);
        this.context = context;
    }

    @Override
    public void startElement(String qname, Attributes attributes) throws SAXException{
        // create the series
        ChartSeries series = com.tf.cvcalc.doc.chart.util.SeriesFactory.createSeries(context.chartDoc, context.chartDoc.getAxisSetCount()-1, (byte)0);

        // The axis set index passed above is getAxisSetCount()-1, so with three axis sets the
        // series goes to index 2.
        series.getSeriesRecord().setSeriesType((short)1);
        series.getDataFormat().setMarkerType((byte)1);
        // add the series to the chart
        context.chartDoc.addSeries(series);
    }
}
