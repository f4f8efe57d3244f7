package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.format.CellFormat;
import com.tf.cvcalc.base.format.FontTable;
import com.tf.cvcalc.base.format.FormatTable;
import com.tf.cvcalc.base.format.NumberFormatTable;
import com.tf.cvcalc.base.format.TextFormat;
import com.tf.cvcalc.doc.formula.FormulaManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A workbook: its sheets, its shared strings, its cell formats and its number format codes.
 */
public class Workbook extends Document {

    private static final int MAX_ROW = 65535;
    private static final int MAX_COLUMN = 255;

    private final List<Sheet> sheets = new ArrayList<>();
    private int activeSheet;
    private int mode;
    private SharedStringTable sharedStrings;
    private FormatTable xfTable;
    private NumberFormatTable numberFormats;
    private final FormulaManager formulaManager = new FormulaManager();
    private boolean debugMode;
    private FontTable fontTable;
    private Palette palette;
    private WorkbookSettings settings;

    public Workbook() {
        reset();
    }

    /** Empties the workbook: one sheet, no strings, the default cell format and font. */
    public void reset() {
        sheets.clear();
        sheets.add(new Sheet(this, "Sheet1"));
        activeSheet = 0;
        sharedStrings = new SharedStringTable();
        xfTable = new FormatTable();
        xfTable.add(new CellFormat());
        numberFormats = new NumberFormatTable();
        fontTable = new FontTable();
        fontTable.add(new TextFormat());
        palette = new Palette();
        settings = new WorkbookSettings();
    }

    /** Sets what the workbook is opened for; 1 while a filter imports into it. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getSheetCount() {
        return sheets.size();
    }

    /** The number of sheets. */
    @Override
    public int getCount() {
        return getSheetCount();
    }

    public Sheet getSheet(int index) {
        return sheets.get(index);
    }

    /** Puts these sheets in place of the workbook's sheets. */
    public void setSheets(List<Sheet> newSheets) {
        sheets.clear();
        sheets.addAll(newSheets);
    }

    public Sheet getActiveSheet() {
        return sheets.get(activeSheet);
    }

    public void setActiveSheet(int activeSheet) {
        this.activeSheet = activeSheet;
    }

    public int getMaxRow() {
        return MAX_ROW;
    }

    public int getMaxColumn() {
        return MAX_COLUMN;
    }

    public SharedStringTable getSharedStrings() {
        return sharedStrings;
    }

    public int addString(String text) {
        return sharedStrings.add(createText(text));
    }

    public SharedStringEntry createText(String text) {
        return new SharedStringEntry(text, null);
    }

    /** The cell formats that cells refer to by index. */
    public FormatTable getXfTable() {
        return xfTable;
    }

    public NumberFormatTable getNumberFormats() {
        return numberFormats;
    }

    public FormulaManager getFormulaManager() {
        return formulaManager;
    }

    /** Whether the workbook is loaded for debugging. */
    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public FontTable getFontTable() {
        return fontTable;
    }

    public Palette getPalette() {
        return palette;
    }

    public WorkbookSettings getSettings() {
        return settings;
    }
}
