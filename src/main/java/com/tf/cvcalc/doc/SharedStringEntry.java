package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.text.FormatRun;

/**
 * A string of the workbook's shared string table, with its font runs.
 */
public class SharedStringEntry {

    private final String text;
    private final FormatRun[] runs;

    public SharedStringEntry(String text, FormatRun[] runs) {
        this.text = text;
        this.runs = runs;
    }

    public SharedStringEntry(String text) {
        this(text, null);
    }

    public String getText() {
        return text;
    }

    public FormatRun[] getRuns() {
        return runs;
    }

    @Override
    public String toString() {
        return text;
    }
}
