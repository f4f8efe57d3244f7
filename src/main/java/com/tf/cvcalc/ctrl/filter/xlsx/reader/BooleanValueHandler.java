/*
 * At element start, sets the chart's plot-visible-only sheet property from the val attribute,
 * which the owning chart reader parses into a boolean.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class BooleanValueHandler extends XmlElementHandler {

    final ChartReader3 owner;

    // The reader registers it by its own type (the private constructor's accessor).
    BooleanValueHandler(XlsxPartReader reader) {
        // The cast throws ClassCastException if the reader is not a ChartReader3.
        this((ChartReader3) reader);
    }

    private BooleanValueHandler(ChartReader3 reader) {
        super(reader);
        owner = reader;
    }

    @Override
    public void startElement(String paramString, Attributes attributes) throws SAXException {

        boolean value = owner.parseBoolean(attributes.getValue("val"));
        owner.chartDoc.getSheetProperties().setPlotVisibleOnly(value);
    }

}
