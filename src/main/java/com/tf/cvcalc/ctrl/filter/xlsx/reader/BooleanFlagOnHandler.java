/*
 * Raises context.suppressLabelFlags when the element opens and lowers it when the element closes.
 * While the flag is up, DataLabelValueHandler and DataLabelVisibleHandler skip their val
 * attributes. The flag is a plain boolean, not a nesting count, so closing any such element clears
 * it.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Sets the context flag while the element is open.
 */
class BooleanFlagOnHandler extends XmlElementHandler {

    final ChartReader3 reader;

    private BooleanFlagOnHandler(final ChartReader3 reader) {
        super(reader);
        this.reader = reader;
    }

    @Override
    public void startElement(final String localName, final Attributes atts)
            throws SAXException {
        this.reader.context.suppressLabelFlags = true;
    }

    @Override
    public void endElement(final String localName)
            throws SAXException {
        this.reader.context.suppressLabelFlags = false;
    }
    
}
