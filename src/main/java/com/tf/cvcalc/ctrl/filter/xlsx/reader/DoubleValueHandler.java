/*
 * At element start, stores the val attribute, parsed as a double, in the chart reader context's
 * numeric value.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class DoubleValueHandler extends XmlElementHandler {

    final ChartReader3 owner;

    // The reader registers it by its own type (the private constructor's accessor).
    DoubleValueHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private DoubleValueHandler(ChartReader3 reader) {
        super(reader);
        owner = reader;
    }

    @Override
    public void startElement(String paramString, Attributes attributes) throws SAXException {
        double oDouble;
        // A non-numeric val is logged and the method returns, leaving the earlier numeric value in
        // place. A missing val makes parseDouble throw NullPointerException, which this catch does
        // not handle.
        try {
            oDouble = Double.parseDouble(attributes.getValue("val"));
        } catch (NumberFormatException localNumberFormatException) {
            DebugLog.error(LogCategory.CALC, localNumberFormatException.getMessage(), localNumberFormatException);
            return;
        }
        owner.context.numericValue = oDouble;
    }

}
