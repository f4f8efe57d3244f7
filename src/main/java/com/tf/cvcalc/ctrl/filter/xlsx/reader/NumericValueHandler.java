/*
 * At element start, parses the val attribute as a double and sets it as the backward value of the
 * trendline on the last series entry.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class NumericValueHandler extends XmlElementHandler {

    final ChartReader3 owner;

    // The reader registers it by its own type (the private constructor's accessor).
    NumericValueHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private NumericValueHandler(ChartReader3 reader) {
        super(reader);
        owner = reader;
    }

    @Override
    public void startElement(String name, Attributes attributes) throws SAXException {
        double oDouble = 0.0D;

        try {
            // Non-numeric input is logged and the trendline is left as it was; the target entry is
            // at series list size minus one.
            oDouble = Double.parseDouble(attributes.getValue("val"));
        } catch (NumberFormatException localNumberFormatException) {
            DebugLog.error(LogCategory.CALC, localNumberFormatException.getMessage(), localNumberFormatException);
            return;
        }
        owner.chartDoc.getSeriesEntry(owner.chartDoc.getSeriesList().size() - 1).getTrendline()
                .setBackward(oDouble);
    }

}
