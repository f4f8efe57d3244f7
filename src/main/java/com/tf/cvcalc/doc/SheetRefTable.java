package com.tf.cvcalc.doc;

import java.util.ArrayList;
import java.util.List;

/**
 * The sheet parts of the workbook's 3-D references; a reference token holds the index of its entry.
 */
public class SheetRefTable {

    private final List<SheetRangeRef> refs = new ArrayList<>();

    /** The index of an equal entry, adding this one when there is none. */
    /** Adds a reference, as register. */
    public int add(SheetRangeRef ref) {
        return register(ref);
    }

    public int register(SheetRangeRef ref) {
        int index = refs.indexOf(ref);
        if (index < 0) {
            refs.add(ref);
            index = refs.size() - 1;
        }
        return index;
    }

    /** The same as {@link #register(SheetRangeRef)}. */
    public int indexOfRef(SheetRangeRef ref) {
        return register(ref);
    }

    /** The index of the entry for these sheets of that book, added when absent. */
    public int indexOfRange(int bookIndex, int firstSheet, int lastSheet) {
        return register(new SheetRangeRef(bookIndex, firstSheet, lastSheet));
    }

    public SheetRangeRef getRef(int index) {
        return refs.get(index);
    }

    public int size() {
        return refs.size();
    }
}
