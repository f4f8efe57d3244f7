package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.FilterColumn;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the colId and showButton attributes of a filter column.
 * 
 */
class FilterColumnHandler2 extends XmlElementHandler {
    final CellReaderContext reader;

    FilterColumnHandler2(CellReaderContext reader) {
        super(reader);
        this.reader = reader;
    }

    @Override
    public void startElement(String name, Attributes attr) throws SAXException {
        // lookup the value for colId attribute
        String value = attr.getValue("colId");
        // if the value is found
        if (value != null) {
            // find the column context
            int colId = Integer.parseInt(value);
            CellReaderContext.setFilterColumn(reader, reader.sheet.getAutoFilter().getColumn(colId));
        }

        // hide the button of the current filter column when showButton is off
        value = attr.getValue("showButton");
        if (CellReaderContext.getFilterColumn(reader) != null && value != null) {
            if (value.equals("0") || value.equalsIgnoreCase("FALSE")) {
                CellReaderContext.getFilterColumn(reader).setButtonShown(false);
                CellReaderContext.getFilterColumn(reader).setCriteria(null);
            }
        }
    }

    @Override
    public void endElement(String name) throws SAXException {
        // clear the current filter column
        CellReaderContext.setFilterColumn(reader, (FilterColumn) null);
    }
}
