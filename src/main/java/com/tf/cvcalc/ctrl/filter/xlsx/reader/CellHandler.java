package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Creates the row state for the element and clears it at the end.
 * 
 */
class CellHandler extends XmlElementHandler {
    final CellReaderContext reader;

    CellHandler(CellReaderContext reader) {
        super(reader);
        this.reader = reader;
    }

    @Override
    public void startElement(String name, Attributes attr) throws SAXException {
        // create a new rowstate for the row to be processed
        CellReaderContext.setRowState(reader, new RowState(reader));

        // set the blank rowstate
        if (attr.getValue("blank") != null) {
            RowState.setValue(CellReaderContext.getRowState(reader), "");
            RowState.setType(CellReaderContext.getRowState(reader), "");
        }
    }

    @Override
    public void endElement(String name) throws SAXException {
        // empty the rowstate
        CellReaderContext.setRowState(reader, (RowState) null);
    }
}
