package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.ExternalCellData;
import com.tf.cvcalc.doc.util.CellRefParser;

/**
 * Reads a cell element of an external book's cached sheet data: the cell's position (r) and value type (t:
 * str, b, e, else a number); its v child gives the value.
 */
class ExternalCellHandler extends XmlElementHandler {

    final ExternalLinkReader reader;

    ExternalCellHandler(ExternalLinkReader reader) {
        super(reader);
        this.reader = reader;
    }

    @Override
    public void startElement(String localName, Attributes attributes) throws SAXException {
        CellRange ref = new CellRange();
        CellRefParser.parse(reader.sheet, ref, 0, 0, attributes.getValue("r"), false);
        String t = attributes.getValue("t");
        int type = "str".equals(t) ? ExternalLinkReader.getStringType()
                : "b".equals(t) ? ExternalLinkReader.getBooleanType()
                : "e".equals(t) ? ExternalLinkReader.getErrorType() : ExternalLinkReader.getNumberType();
        reader.currentCell = new ExternalCellData(ref.getFirstRow(), ref.getFirstColumn(), type);
    }
}
