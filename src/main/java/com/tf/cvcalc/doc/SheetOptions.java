/*
 * Keeps a sheet's page-break, outline and transition flags, written only through setters; the two
 * summary-position flags and the outline-symbol flag start true, and the other flags start false
 * until a reader sets them.
 */
package com.tf.cvcalc.doc;

/**
 * The options of a sheet: page breaks, outline summaries and symbols, and the transition settings.
 */
public class SheetOptions {

    private boolean showAutoBreaks;
    private boolean dialog;
    private boolean applyStyles;
    /**
     * True by default, so summary rows sit below their detail rows unless a file says otherwise.
     */
    private boolean rowSumsBelow = true;
    /**
     * True by default, so summary columns sit to the right of their detail columns.
     */
    private boolean columnSumsRight = true;
    private boolean showOutlineSymbols = true;
    private boolean alternateExpression;
    private boolean alternateFormula;

    public void setShowAutoBreaks(boolean showAutoBreaks) {
        this.showAutoBreaks = showAutoBreaks;
    }

    /** Whether the sheet is a dialog sheet. */
    public void setDialog(boolean dialog) {
        this.dialog = dialog;
    }

    public void setApplyStyles(boolean applyStyles) {
        this.applyStyles = applyStyles;
    }

    public void setRowSumsBelow(boolean rowSumsBelow) {
        this.rowSumsBelow = rowSumsBelow;
    }

    public void setColumnSumsRight(boolean columnSumsRight) {
        this.columnSumsRight = columnSumsRight;
    }

    public void setShowOutlineSymbols(boolean showOutlineSymbols) {
        this.showOutlineSymbols = showOutlineSymbols;
    }

    public void setAlternateExpression(boolean alternateExpression) {
        this.alternateExpression = alternateExpression;
    }

    public void setAlternateFormula(boolean alternateFormula) {
        this.alternateFormula = alternateFormula;
    }

    /** As setDialog. */
    public void setDialogSheet(boolean dialog) {
        setDialog(dialog);
    }

    /** As setRowSumsBelow. */
    public void setSummaryBelow(boolean rowSumsBelow) {
        // Writes the same field as setRowSumsBelow, so whichever of the two is called last decides
        // the value.
        setRowSumsBelow(rowSumsBelow);
    }

    /** As setColumnSumsRight. */
    public void setSummaryRight(boolean columnSumsRight) {
        // Shares its field with setColumnSumsRight; the later call wins.
        setColumnSumsRight(columnSumsRight);
    }
}
