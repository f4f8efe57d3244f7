/*
 * Sets the auto-title-deleted display option of the chart settings from the element's val
 * attribute, converted by the reader's parseBoolean.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler for a boolean chart setting read from the val attribute.
 * 
 * @see ChartReader3
 */
class ChartBooleanHandler2 extends XmlElementHandler {

    final ChartReader3 reader;

    // The reader registers it by its own type (the private constructor's accessor).
    ChartBooleanHandler2(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private ChartBooleanHandler2(final ChartReader3 contextIn) {
        super(contextIn);
        this.reader = contextIn;
    }

    @Override
    public void startElement(final String uriIn,
            final Attributes attributesIn) throws SAXException {
        // The initial false is always overwritten by the parsed result, so what a missing val
        // yields depends only on parseBoolean.
        boolean value = false;
        final String strValue = attributesIn.getValue("val");
        value = reader.parseBoolean(strValue);

        reader.chartDoc.getSheetProperties()
                .setAutoTitleDeleted(value);
    }

    ChartBooleanHandler2(final ChartReader3 contextIn, final SyntheticMarker access) {
        this(contextIn);
    }
}
