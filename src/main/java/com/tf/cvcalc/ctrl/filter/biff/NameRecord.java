package com.tf.cvcalc.ctrl.filter.biff;

import java.io.ByteArrayOutputStream;

/**
 * Reads a NAME record: a defined name and its formula in the internal token form. resolve() hands it to the
 * reader, which adds the names to the workbook in record order, the order that name tokens count in.
 */
public class NameRecord {

    /** The built-in names, by the one-character code that stands for them. */
    private static final String[] BUILT_IN = {"Consolidate_Area", "Auto_Open", "Auto_Close", "Extract",
        "Database", "Criteria", "Print_Area", "Print_Titles", "Recorder", "Data_Form", "Auto_Activate",
        "Auto_Deactivate", "Sheet_Title", "_FilterDatabase"};

    private static final int FLAG_BUILT_IN = 0x20;

    private final SxRecordInput reader;
    private String name;
    private byte[] formula;
    private short flags;

    /** The 1-based index of the sheet the name belongs to, or 0 for a global name. */
    private int sheet;

    public NameRecord(SxRecordInput reader) {
        this.reader = reader;
    }

    public void read() {
        flags = (short) reader.readUShort();
        reader.readUByte();
        int length = reader.readUByte();
        int size = reader.readUShort();
        reader.readUShort();
        sheet = reader.readUShort();
        reader.skip(4);
        name = reader.isEarlierVersion() ? reader.readString(length) : reader.readUnicodeChars(length);
        if ((flags & FLAG_BUILT_IN) != 0 && name.length() == 1 && name.charAt(0) < BUILT_IN.length) {
            name = BUILT_IN[name.charAt(0)];
        }
        if (size > 0) {
            ByteArrayOutputStream tokens = new ByteArrayOutputStream();
            tokens.write(size);
            tokens.write(size >> 8);
            while (!reader.isRecordEnd()) {
                tokens.write(reader.readUByte());
            }
            formula = reader.getFormulaReader().parseFormula(tokens.toByteArray(), 0, tokens.size());
        }
    }

    /** Hands the name to the reader, which adds the names to the workbook in their order. */
    public void resolve() {
        reader.registerOleObject(name, formula, Math.max(sheet - 1, 0), flags, sheet == 0);
    }
}
