package com.tf.cvcalc.base.format;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The workbook's number format codes. Indexes 0 to 49 hold the built-in formats; codes added later take
 * indexes from 164 on.
 */
public class NumberFormatTable {

    private static final int FIRST_CUSTOM = 164;

    private static final String[] BUILT_IN = {
        "General", "0", "0.00", "#,##0", "#,##0.00",
        "\"$\"#,##0_);(\"$\"#,##0)", "\"$\"#,##0_);[Red](\"$\"#,##0)", "\"$\"#,##0.00_);(\"$\"#,##0.00)",
        "\"$\"#,##0.00_);[Red](\"$\"#,##0.00)", "0%", "0.00%", "0.00E+00", "# ?/?", "# ??/??",
        "m/d/yyyy", "d-mmm-yy", "d-mmm", "mmm-yy", "h:mm AM/PM", "h:mm:ss AM/PM", "h:mm", "h:mm:ss",
        "m/d/yyyy h:mm", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        "#,##0_);(#,##0)", "#,##0_);[Red](#,##0)", "#,##0.00_);(#,##0.00)", "#,##0.00_);[Red](#,##0.00)",
        "_(* #,##0_);_(* (#,##0);_(* \"-\"_);_(@_)", "_(\"$\"* #,##0_);_(\"$\"* (#,##0);_(\"$\"* \"-\"_);_(@_)",
        "_(* #,##0.00_);_(* (#,##0.00);_(* \"-\"??_);_(@_)",
        "_(\"$\"* #,##0.00_);_(\"$\"* (#,##0.00);_(\"$\"* \"-\"??_);_(@_)",
        "mm:ss", "[h]:mm:ss", "mm:ss.0", "##0.0E+0", "@"
    };

    private final ArrayList<String> custom = new ArrayList<>();
    private final Map<Integer, String> builtInCodes = new HashMap<>();

    /** The index of a format code, which is added if the table does not hold it yet. */
    public short getIndex(String code) {
        for (int i = 0; i < BUILT_IN.length; i++) {
            if (code.equals(BUILT_IN[i])) {
                return (short) i;
            }
        }
        int i = custom.indexOf(code);
        if (i < 0) {
            custom.add(code);
            i = custom.size() - 1;
        }
        return (short) (FIRST_CUSTOM + i);
    }

    /** The format code at an index, or null if there is none. */
    public String getFormat(int index) {
        if (builtInCodes.containsKey(index)) {
            return builtInCodes.get(index);
        }
        if (index < BUILT_IN.length) {
            return BUILT_IN[index];
        }
        int i = index - FIRST_CUSTOM;
        return i >= 0 && i < custom.size() ? custom.get(i) : null;
    }

    /** Makes room for that many codes. */
    public void setCount(int count) {
        custom.ensureCapacity(count - FIRST_CUSTOM);
    }

    /** Puts a format at an index: a file's own code from 164 on, or its form of a built-in one below. */
    public void set(int index, NumberFormat format) {
        String code = format.getCode();
        if (index < FIRST_CUSTOM) {
            builtInCodes.put(index, code);
            return;
        }
        while (custom.size() <= index - FIRST_CUSTOM) {
            custom.add(null);
        }
        custom.set(index - FIRST_CUSTOM, code);
    }

    /** The index a code added now would take. */
    public short getNextFormatIndex() {
        return (short) (FIRST_CUSTOM + custom.size());
    }

    /** Makes the codes added later take indexes from this one on. */
    public void setNextFormatIndex(int index) {
        while (FIRST_CUSTOM + custom.size() < index) {
            custom.add(null);
        }
    }

    /** Puts a file's number format at its index (the xlsx style reader's name for {@link #set(int, NumberFormat)}). */
    public void putFormat(int index, CellNumberFormat format) {
        set(index, new NumberFormat(format.getFormatCode()));
    }

    /** Puts a file's format at an index, as set. */
    public void put(int index, NumberFormatCode format) {
        set(index, new NumberFormat(format.getCode()));
    }

    /** Makes room for that many codes, as setCount. */
    public void ensureSize(int count) {
        setCount(count);
    }
}
