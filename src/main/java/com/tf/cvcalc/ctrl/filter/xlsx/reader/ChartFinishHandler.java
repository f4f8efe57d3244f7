/*
 * When its element ends, runs ChartUtil.updateSeries once on the most recently added chart
 * document, if the shared context asks for it.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.chart.util.ChartUtil;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This Handler updates the series of the last chart when its element ends,
 * if an update is pending.
 * 
 */
class ChartFinishHandler extends XmlElementHandler {
    final ChartReader3 reader;

    private ChartFinishHandler(final ChartReader3 contextIn) {
        super(contextIn);
        this.reader = contextIn;
    }

    @Override
    public void startElement(final String uriIn,
            final Attributes attributesIn) throws SAXException {
        // Do nothing
    }

    @Override
    public void endElement(final String uriIn) throws SAXException {

        if (reader.context.needsUpdate) {
            // The last document index, count minus one, is used rather than chartIndex; with three
            // documents that is index 2.
            ChartUtil.updateSeries(reader.chartDoc,
                    reader.chartDoc.getChartDocumentCount() - 1, 
                    reader.context.seriesIndex, true);
            // Clearing the flag makes a second end element do nothing until another handler sets
            // it again.
            reader.context.needsUpdate = false;
        }
    }

    ChartFinishHandler(final ChartReader3 contextIn, final SyntheticMarker access) {
        this(contextIn);
    }

}
