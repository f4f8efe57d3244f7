/*
 * Parses the val attribute of its element as a double and stores the result in numericValue, the
 * field shared through the chart reader's context.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class NumericValueHandler2 extends XmlElementHandler {

    final ChartReader3 context;

    // The reader registers it by its own type (the private constructor's accessor).
    NumericValueHandler2(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private NumericValueHandler2(ChartReader3 context) {
        super(context);
        this.context = context;
    }

    @Override
    public void startElement(String localName, Attributes atts) throws SAXException {
        double data;

        try {
            data = Double.parseDouble(atts.getValue("val"));
        } catch (NumberFormatException e) {
            // A malformed number is logged, and numericValue keeps its previous value, which may
            // have come from an earlier element.
            DebugLog.error(LogCategory.CALC, e.getMessage(), e);
            return;
        }

        context.context.numericValue = data;
    }

}
