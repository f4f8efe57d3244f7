/*
 * Reads the val attribute of its element as a boolean through the owning chart reader and stores
 * it as the show-keys flag of the chart document's data table.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class ChartVisibilityHandler extends XmlElementHandler {

    final ChartReader3 owner;

    // The reader registers it by its own type (the private constructor's accessor).
    ChartVisibilityHandler(XlsxPartReader reader) {
        this((ChartReader3) reader);
    }

    private ChartVisibilityHandler(final ChartReader3 owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void startElement(String localName, Attributes attributes) throws SAXException {
        // The owner's parseBoolean decides which spellings count as true and what a missing val
        // gives.
        boolean autoAdded = this.owner.parseBoolean(attributes.getValue("val"));
        this.owner.chartDoc.getDataTable().setShowKeys(autoAdded);
    }

}
