package com.tf.cvcalc.doc;

/**
 * A defined name as the .xls reader collects it before it adds the names to the workbook's names
 * ({@link Workbook#getObjectManager()}); the same as a {@link DefinedName}.
 */
public class PendingObject extends DefinedName {

    public PendingObject(Workbook book, String name, byte[] formula, int sheetIndex, short flags, boolean global) {
        super(name, formula, sheetIndex, flags, global);
    }

    /** The same as {@link #setBuiltInCode(byte)}. */
    public void setMonikerType(byte code) {
        setBuiltInCode(code);
    }
}
