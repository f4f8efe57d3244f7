package com.tf.cvcalc.doc;

import java.util.ArrayList;
import java.util.List;

/**
 * The workbook's strings; cells hold an index into it.
 */
public class SharedStringTable {

    private final List<SharedStringEntry> entries = new ArrayList<>();

    public int add(SharedStringEntry entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    public SharedStringEntry get(int index) {
        return entries.get(index);
    }
}
