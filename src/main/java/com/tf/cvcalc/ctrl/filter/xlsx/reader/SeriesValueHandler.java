/*
 * Parses a short from the element's val attribute and stores it on the last trendline or the last
 * series read, depending on which element encloses it.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the order of the series read last, or the order (polynomial) or period (moving average) of
 * its trendline read last.
 */
class SeriesValueHandler extends XmlElementHandler {

    final ChartReader3 owner;

    SeriesValueHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        short value;
        try {
            // A missing or non-numeric val, or one outside the short range such as 40000, throws
            // NumberFormatException; it is logged and the element changes nothing.
            value = Short.parseShort(attributes.getValue("val"));
        } catch (NumberFormatException e) {
            DebugLog.logError(LogCategory.CALC, e.getMessage(), e);
            return;
        }
        // Only these two parents are handled; under any other parent the parsed value is dropped.
        if (owner.getParentName().equals("trendline")) {
            owner.chartDoc.getTrendline(owner.chartDoc.getTrendlines().size() - 1).getTrendlineRecord().setOrder(value);
        } else if (owner.getParentName().equals("ser")) {
            owner.chartDoc.getSeries(owner.chartDoc.getSeriesCount() - 1).getDataFormat().getDataFormatRecord().setSeriesOrder(value);
        }
    }
}
