/*
 * When its element opens, gives the most recently added series of the chart document a new option
 * record set to the default option.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.rec.SeriesOptionRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class PlotAreaHandler extends XmlElementHandler {

    final ChartReader3 context;

    private PlotAreaHandler(ChartReader3 context) {
        super(context);
        this.context = context;
    }

    @Override
    public void startElement(String localName, Attributes atts) throws SAXException {
        context.chartDoc.getSeries(context.chartDoc.getSeriesCount() - 1)
                .setOptionRecord(new SeriesOptionRecord(SeriesOptionRecord.DEFAULT_OPTION));
    }
}
