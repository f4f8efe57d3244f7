/*
 * Collects the text of a cell value element and stores it in the shared cellValue according to the
 * cell's type. For "s" the text is an index into the workbook's shared string table, and the index
 * and the looked-up string are both stored. For "b" the boolean names become "1" or "0". A missing
 * or other type stores the text unchanged.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.base.formula.BooleanNames;
import com.tf.cvcalc.doc.SharedStringTable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads the cell value.
 * 
 */
class CellValueHandler extends XmlElementHandler {
    private StringBuilder text = new StringBuilder();
    final CellReaderContext reader;

    CellValueHandler(CellReaderContext reader) {
        super(reader);
        this.reader = reader;
    }

    @Override
    public void startElement(String name, Attributes attr) throws SAXException {
        // characters only appends to the buffer, so it is emptied at each start; otherwise a
        // second value would be joined to the first.
        if (text.length() > 0) {
            text.delete(0, text.length());
        }
    }

    @Override
    public void endElement(String name) throws SAXException {
        String v = text.toString();

        if (reader.cellValue.getType() != null && reader.cellValue.getType().equals("s")) {
            // The text must be a plain integer or parseInt throws NumberFormatException; for "12"
            // the string index becomes 12 and the value becomes table entry 12.
            int index = Integer.parseInt(v);
            reader.cellValue.setStringIndex(index);

            SharedStringTable stringTable = reader.sheet.getBook().getSharedStrings();
            reader.cellValue.setValue(stringTable.getString(index));
        } else if (reader.cellValue.getType() != null && reader.cellValue.getType().equals("b")) {
            // map the boolean names to "1" and "0"
            String formattedValue = v;
            // The comparison ignores case; text that matches neither name is stored unchanged.
            if (v.equalsIgnoreCase(BooleanNames.getTrueName())) {
                formattedValue = "1";
            } else if (v.equalsIgnoreCase(BooleanNames.getFalseName())) {
                formattedValue = "0";
            }
            reader.cellValue.setValue(formattedValue);
        } else {
            reader.cellValue.setValue(v);
        }
    }

    @Override
    public void characters(String str) throws SAXException {
        text.append(str);
    }
}
