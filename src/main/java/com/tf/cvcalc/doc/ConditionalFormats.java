package com.tf.cvcalc.doc;

import java.util.ArrayList;
import java.util.List;

/**
 * The conditional formats of a sheet, in the order the file gives them.
 */
public class ConditionalFormats implements ConditionalFormatList {

    private final List<ConditionalFormat> formats = new ArrayList<>();

    /** Adds a format over these ranges and returns its index. */
    public int add(List<CellRange> ranges) {
        formats.add(new ConditionalFormat(ranges));
        return formats.size() - 1;
    }

    public ConditionalFormat get(int index) {
        return formats.get(index);
    }

    public int size() {
        return formats.size();
    }

    /** The rules of the last format with that id, or null. */
    public List<ConditionalRule> getRules(int id) {
        for (int i = formats.size() - 1; i >= 0; i--) {
            if (formats.get(i).getId() == id) {
                return formats.get(i).getRules();
            }
        }
        return null;
    }

    /** Drops the formats that got no rule once the sheet is read. */
    public void finish() {
        formats.removeIf(format -> format.getRules().isEmpty());
    }

    /** Ends the sheet's formats once they are read, as finish(). */
    public void complete() {
        finish();
    }
}
