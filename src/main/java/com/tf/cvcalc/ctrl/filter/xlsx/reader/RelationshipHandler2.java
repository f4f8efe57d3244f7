/*
 * Loads the chart that an element's relationship id refers to, passing the id to the reader's
 * chart.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

class RelationshipHandler2 extends XmlElementHandler {

    private RelationshipHandler2(ChartReader2 reader) {
        super(reader);
        this.reader = reader;
    }

    RelationshipHandler2(ChartReader2 reader, SyntheticMarker access) {
        this(reader);
    }

    @Override
    public void startElement(final String qfullName, final Attributes attributes) throws SAXException {

        // SAX getValue looks the attribute up by qualified name, so only one written with the r
        // prefix matches; without it the element is ignored.
        String relId = attributes.getValue("r:id");

        if (relId == null) {
            return;
        }

        reader.chart.loadChart(relId);
    }

    final ChartReader2 reader;
}
