/*
 * Parses the val attribute as a double and appends it to the value reference of the last series in
 * the chart document, so values must follow the series they belong to.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLogger;
import com.tf.common.debug.LogCategory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler that adds the numeric val attribute to the last series.
 * 
 * @see ChartReader3
 */
class NumericValueHandler4 extends XmlElementHandler {

    final ChartReader3 reader;

    private NumericValueHandler4(final ChartReader3 cacheReader) {
        super(cacheReader);
        this.reader = cacheReader;
    }

    @Override
    public void startElement(final String uriIn,
            final Attributes attributesIn) throws SAXException {
        final String valStr = attributesIn.getValue("val");
        double value = 0;
        try {
            value = Double.parseDouble(valStr);
        } catch (NumberFormatException e) {
            DebugLogger.logError(LogCategory.CALC, e.getMessage(), e);
            return;
        }

        // At least one series must already exist, since the last entry of the series list receives
        // the value.
        reader.chartDoc.getSeries(reader.chartDoc.getSeriesList().size() - 1)
                .getValueRef().addValue(value);
    }

    NumericValueHandler4(final ChartReader3 cacheReader, final SyntheticMarker access) {
        this(cacheReader);
    }

}
