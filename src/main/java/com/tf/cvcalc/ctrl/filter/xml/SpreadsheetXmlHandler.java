package com.tf.cvcalc.ctrl.filter.xml;

import com.tf.cvcalc.doc.RowInfo;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Reads an XML spreadsheet into a workbook. {@link SpreadsheetXmlHandler2} hands it each element, after it has
 * pushed the element's name, and the text between; the dialect handlers override the events they read, and an
 * XML document of no known dialect reads nothing. The sheets read go into the workbook at the end.
 */
public class SpreadsheetXmlHandler {

    protected final Workbook document;
    protected Sheet currentTable;
    protected final List<Sheet> tables = new ArrayList<>();
    protected int tableIndex = -1;
    /** The current column of the current table. */
    protected int rowIndex = -1;
    /** The current row of the current table. */
    protected int depth = -1;
    /** The local names of the open elements, the innermost first. */
    protected final Deque<String> elementStack = new ArrayDeque<>();

    public SpreadsheetXmlHandler(Workbook document) {
        this.document = document;
    }

    /** A handler for an XML document of no known dialect; its elements are not read. */
    public SpreadsheetXmlHandler(Workbook document, boolean generic) {
        this(document);
    }

    public Workbook getDocument() {
        return document;
    }

    public void pushElement(String uri, String localName, Attributes attributes) {
        elementStack.push(localName);
    }

    public void popElement() {
        elementStack.pop();
    }

    /** The name of the innermost open element. */
    public String peekElement() {
        return elementStack.peek();
    }

    /** The name of the element that holds the innermost open one, or "" at the root. */
    public String getParentName() {
        return elementStack.stream().skip(1).findFirst().orElse("");
    }

    public void startElement(String uri, String localName, Attributes attributes) throws SAXException {
    }

    public void endElement(String uri, String localName) throws SAXException {
    }

    public void setCharacters(String text) throws SAXException {
    }

    /** Puts the sheets read in place of the workbook's sheets. */
    public void finishDocument() throws SAXException {
        if (!tables.isEmpty()) {
            document.setSheets(tables);
        }
    }

    /** A new sheet of the workbook, at that index. */
    public Sheet createTable(int index) {
        return new Sheet(document, "Sheet" + (index + 1));
    }

    /** A new format for that row of the current table, kept by the table. */
    public RowInfo createRowInfo(int row) {
        RowInfo info = new RowInfo();
        currentTable.setRowInfo(row, info);
        return info;
    }
}
