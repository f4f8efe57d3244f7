package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.doc.CellRange;

/**
 * The cell a worksheet reader is reading: its reference, style index, type and value as the file writes them,
 * its string index, its text (an inline string's) and its formula.
 */
class CellState extends CellStyleState {

    private String type;
    private String value;
    private int stringIndex;
    private boolean formulaCell;
    private String formulaType;
    private boolean sharedFormula;

    CellState(CellReaderContext reader) {
        super(reader);
    }

    @Override
    public void reset() {
        super.reset();
        type = null;
        value = null;
        stringIndex = -1;
        formulaCell = false;
        formulaType = null;
        sharedFormula = false;
        if (owner.textBuffer != null) {
            owner.textBuffer.setLength(0);
        }
    }

    /** The reference of the cell, which the reader parses into. */
    CellRange getCellRef() {
        return getRange();
    }

    int getRow() {
        return getRange().getFirstRow();
    }

    int getColumn() {
        return getRange().getFirstColumn();
    }

    /** The cell's type as the file writes it (s, b, e, str, inlineStr), or null for a number ("n"). */
    String getType() {
        return type;
    }

    void setType(String type) {
        this.type = "n".equals(type) ? null : type;
    }

    /** The cell's value as the file writes it, or null. */
    String getValue() {
        return value;
    }

    void setValue(String value) {
        this.value = value;
    }

    /** Makes the cell's value the shared string at that index. */
    void setValue(int stringIndex) {
        setStringIndex(stringIndex);
        setValue(owner.document.getBook().getSharedStrings().getString(stringIndex));
    }

    /** The index of the cell's string in the shared string table. */
    int getStringIndex() {
        return stringIndex;
    }

    int getSharedStringIndex() {
        return stringIndex;
    }

    void setStringIndex(int stringIndex) {
        this.stringIndex = stringIndex;
    }

    short getStyleId() {
        return getStyleIndex();
    }

    /** The text of the cell's inline string. */
    @Override
    public String getText() {
        return owner.textBuffer.toString();
    }

    void setFormulaCell(boolean formulaCell) {
        this.formulaCell = formulaCell;
    }

    /** The kind of formula (normal, array, shared). */
    void setFormulaType(String formulaType) {
        this.formulaType = formulaType;
    }

    void setSharedFormula(boolean sharedFormula) {
        this.sharedFormula = sharedFormula;
    }
}
