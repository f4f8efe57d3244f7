/*
 * Reads the cached value of one external-link cell from an element's text and writes it into
 * reader.sheet. It collects characters while the element is open. On close it stores the text on
 * reader.currentCell, which must already be set, and then branches on that cell's type to write a
 * number, a shared string, a boolean or an error into the sheet. For each of those four types it
 * also inserts an ExternalCellValue into the reader's cached cells at the reader's cell index. It
 * ends every cell through finishCell.
 */
package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.tf.cvcalc.base.formula.FormulaErrorUtil;
import com.tf.cvcalc.doc.ExternalCellValue;
import com.tf.cvcalc.doc.SharedStringEntry;

/**
 * Reads a cached cell value of an external link
 * 
 */
class CellValueHandler2 extends XmlElementHandler {
    /** Buffer for the current cell's text */
    private StringBuilder textBuffer = new StringBuilder();

    /**
     * This is the owning reader, whose currentCell and sheet this handler updates.
     */
    final ExternalLinkReader reader;

    /**
     * Create a new <code>CellValueHandler2</code>
     */
    CellValueHandler2(ExternalLinkReader externalLinkReader) {
        super(externalLinkReader);
        reader = externalLinkReader;
    }

    /**
     * The marker argument is unused, and this constructor behaves like the single-argument one.
     */
    CellValueHandler2(ExternalLinkReader externalLinkReader, SyntheticMarker marker) {
        this(externalLinkReader);
    }

    @Override
    public void startElement(String qname, Attributes attributes) throws SAXException {
        // start a new buffer
        if (textBuffer.length() > 0) {
            // A single buffer is kept across elements, so it is emptied at each start; otherwise
            // the text of the previous value would be prepended to this one.
            textBuffer.delete(0, textBuffer.length());
        }
    }

    @Override
    public void endElement(String qname) throws SAXException {
        // set the cell's value
        reader.currentCell.value = textBuffer.toString();
        // Number text such as "3.5" becomes 3.5. Text that is not numeric makes parseDouble throw
        // a NumberFormatException, which is not caught here.
        if (reader.currentCell.type == ExternalLinkReader.getNumberType()) {
            double value = Double.parseDouble((String) reader.currentCell.value);
            reader.sheet
                    .setNumberValue(reader.currentCell.row, reader.currentCell.column, value, (short) 0);
            ExternalCellValue cell = new ExternalCellValue(reader.currentCell.type, value);
            ExternalLinkReader.getCachedCells(reader).add(ExternalLinkReader.getCellIndex(reader), cell);
        }  else if (reader.currentCell.type == ExternalLinkReader.getStringType()) {
            // The text is added to the book's shared string table, and the sheet cell stores the
            // returned index. The cached entry keeps the text itself.
            int index = reader.sheet.getBook()
                    .getSharedStrings().addString(new SharedStringEntry((String) reader.currentCell.value));
            reader.sheet.setSharedStringValue(reader.currentCell.row, reader.currentCell.column,
                    index, (short) 0);
            ExternalCellValue cell = new ExternalCellValue(reader.currentCell.type,
                    reader.currentCell.value);
            ExternalLinkReader.getCachedCells(reader).add(ExternalLinkReader.getCellIndex(reader), cell);
        } else if (reader.currentCell.type == ExternalLinkReader.getBooleanType()) {
            // "1" becomes true and any other integer becomes false. Non-integer text makes
            // parseInt throw. The cached entry keeps the original string, not the Boolean.
            Boolean value = (Integer.parseInt((String) reader.currentCell.value) == 1 ) ? new Boolean(true) : new Boolean(false);
            reader.sheet.setBooleanValue(reader.currentCell.row, reader.currentCell.column, value.booleanValue(), (short) 0);
            ExternalCellValue cell = new ExternalCellValue(reader.currentCell.type, reader.currentCell.value);
            ExternalLinkReader.getCachedCells(reader).add(ExternalLinkReader.getCellIndex(reader), cell);
        }  else if (reader.currentCell.type == ExternalLinkReader.getErrorType()) {
            byte code = FormulaErrorUtil.toErrorCode((String) reader.currentCell.value);
            // A negative result from toErrorCode is replaced by error code 23 before it is
            // written.
            reader.sheet.setErrorValue(reader.currentCell.row, reader.currentCell.column, code < 0 ? (byte) 23 : code, (short) 0);
            ExternalCellValue cell = new ExternalCellValue(reader.currentCell.type, reader.currentCell.value);
            ExternalLinkReader.getCachedCells(reader).add(ExternalLinkReader.getCellIndex(reader), cell);
        }
        
        // This runs whatever the type is. A type matching none of the four branches leaves only
        // the text on currentCell and writes nothing to the sheet.
        ExternalLinkReader.finishCell(reader);
    }

    @Override
    public void characters(String ch) throws SAXException {
        // add characters to the buffer
        textBuffer.append(ch);
    }
}
