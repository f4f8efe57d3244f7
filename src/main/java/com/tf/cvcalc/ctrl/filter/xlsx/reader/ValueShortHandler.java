/*
 * Parses its element's val attribute as a short into the chart reader's context and records that a
 * value was parsed.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.common.debug.DebugLogger;
import com.tf.common.debug.LogCategory;

class ValueShortHandler extends XmlElementHandler {

    final ChartReader3 owner;

    // The reader registers it by its own type (the private constructor's accessor).
    ValueShortHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private ValueShortHandler(ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String localName, Attributes attrs) throws SAXException {
        try {
            // A missing or non-numeric val, or one outside -32768 to 32767, is logged and changes
            // neither field, so hasParsedShortValue keeps whatever it held before.
            owner.context.parsedShortValue = Short.parseShort(attrs.getValue("val"));
            owner.context.hasParsedShortValue = true;
        } catch(NumberFormatException e) {
            DebugLogger.log(LogCategory.CALC, e.getMessage(), e);
        }
    }

    ValueShortHandler(ChartReader3 owner, SyntheticMarker tag) {
        this(owner);
    }
}
