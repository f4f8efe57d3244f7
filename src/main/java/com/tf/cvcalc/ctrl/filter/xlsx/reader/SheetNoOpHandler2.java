/*
 * Consumes a worksheet element with no effect: both startElement and endElement are overridden
 * empty, so neither the WorksheetReader nor its document changes.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SheetNoOpHandler2 extends XmlElementHandler {
    protected SheetNoOpHandler2(WorksheetReader workSheetReader) {
        super(workSheetReader);
        this.sheet = workSheetReader;
    }

    @Override
    public void startElement(String qualifiedName, Attributes attributes)
            throws SAXException {
    }

    @Override
    public void endElement(String qualifiedName) throws SAXException {
    }

    final WorksheetReader sheet;
}
