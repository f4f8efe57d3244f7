package com.tf.cvcalc.doc;

/**
 * A defined name: its text, its formula tokens, and the sheet it belongs to unless it is global.
 */
public class DefinedName {

    private final String name;
    private byte[] formula;
    private final int sheetIndex;
    private short flags;
    private final boolean global;
    private byte builtInCode;

    public DefinedName(String name, byte[] formula, int sheetIndex, short flags, boolean global) {
        this.name = name;
        this.formula = formula;
        this.sheetIndex = sheetIndex;
        this.flags = flags;
        this.global = global;
    }

    /** A name of a workbook, as the NXL reader makes it (the workbook is the one the names go to). */
    public DefinedName(Workbook workbook, String name, byte[] formula, int sheetIndex, short flags, boolean global) {
        this(name, formula, sheetIndex, flags, global);
    }

    public String getName() {
        return name;
    }

    /** The compiled formula, or null when the name has none yet. */
    public byte[] getFormula() {
        return formula;
    }

    void define(byte[] formula, short flags) {
        this.formula = formula;
        this.flags = flags;
    }

    public int getSheetIndex() {
        return sheetIndex;
    }

    /** The flags of the file's name record (hidden, function, built-in ...). */
    public short getFlags() {
        return flags;
    }

    public boolean isGlobal() {
        return global;
    }

    /** The code of the built-in name (print area, print titles ...) the name stands for. */
    public void setBuiltInCode(byte builtInCode) {
        this.builtInCode = builtInCode;
    }
}
