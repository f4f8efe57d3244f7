/*
 * Hides or shows every series in the list returned for the last series index, reading the val
 * attribute as a deleted flag.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.chart.ChartSeries;

/**
 * Determines whether a series should be hidden.
 */
class SeriesVisibilityHandler extends XmlElementHandler {

    final ChartReader3 reader;

    private SeriesVisibilityHandler(final ChartReader3 reader) {
        super(reader);
        this.reader = reader;
    }

    SeriesVisibilityHandler(final ChartReader3 reader, SyntheticMarker access) {
        this(reader);
    }

    @Override
    public void startElement(final String localName, final Attributes atts)
            throws SAXException {
        // A val of true makes each series invisible, and false makes each visible; an empty list
        // changes nothing.
        boolean isDeleted = this.reader.parseBoolean(atts.getValue("val"));
        ArrayList series = this.reader.chartDoc.getSeriesList(this.reader.chartDoc.getSeriesCount() - 1);
        for (int i = 0; i < series.size(); i++) {
            ((ChartSeries) series.get(i)).getDisplayState().setVisible(!isDeleted);
        }
    }
    
}
