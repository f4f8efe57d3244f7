/*
 * Reads the val boolean and sets whether the trendline of the last series read so far shows its
 * equation; when it is true, that series' index is also added to the context's enabled set.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class BooleanFlagHandler extends XmlElementHandler {

    // The reader registers it by its own type (the private constructor's accessor).
    BooleanFlagHandler(XlsxPartReader reader) {
        // The cast throws ClassCastException unless the reader is a ChartReader3.
        this((ChartReader3) reader);
    }

    private BooleanFlagHandler(ChartReader3 chartreader3) {
        super(chartreader3);
        reader = chartreader3;
    }

    @Override
    public void startElement(String s, Attributes attributes) throws SAXException {
        boolean flag = reader.parseBoolean(attributes
                .getValue("val"));
        // The last series is at index size minus one, for example 2 after three series have been
        // read.
        reader.chartDoc.getSeries(reader.chartDoc.getSeriesList()
                .size() - 1).getTrendline().setShowEquation(flag);
        if (flag) reader.context.enabledSeries.add(Integer.valueOf(reader.chartDoc.getSeriesList()
                .size() - 1));
    }

    BooleanFlagHandler(ChartReader3 chartreader3, ChartHelper charthelper) {
        this(chartreader3);
    }

    final ChartReader3 reader;
}
