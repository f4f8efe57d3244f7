package com.tf.cvcalc.doc;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The workbook's strings; cells hold an index into it.
 */
public class SharedStringTable {

    private final ArrayList<SharedStringEntry> entries = new ArrayList<>();

    public int add(SharedStringEntry entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    public SharedStringEntry get(int index) {
        return entries.get(index);
    }

    /** Makes room for that many strings. */
    public void setCount(int count) {
        entries.ensureCapacity(count);
    }

    /** Puts a string at an index; the table grows to hold it. */
    public void setString(int index, SharedStringEntry entry) {
        while (entries.size() <= index) {
            entries.add(null);
        }
        entries.set(index, entry);
    }

    /** The index of a string of that text and runs, which is added if the table does not hold it yet. */
    public int indexOf(SharedStringEntry entry) {
        for (int i = 0; i < entries.size(); i++) {
            SharedStringEntry e = entries.get(i);
            if (e != null && e.getText().equals(entry.getText())
                    && Arrays.equals(e.getRuns(), entry.getRuns())) {
                return i;
            }
        }
        return add(entry);
    }

    /** Puts a string at an index, as setString. */
    public void set(int index, SharedStringEntry entry) {
        setString(index, entry);
    }

    /** Adds an entry and returns its index, as add. */
    public int addString(SharedStringEntry entry) {
        return add(entry);
    }

    // the xlsx readers' names for add, setString, setCount and get

    public int addEntry(SharedStringEntry entry) {
        return add(entry);
    }

    public void insertEntry(int index, SharedStringEntry entry) {
        setString(index, entry);
    }

    public void setUniqueCount(int count) {
        setCount(count);
    }

    public SharedStringEntry getEntry(int index) {
        return get(index);
    }

    /** The text of the string at an index. */
    public String getString(int index) {
        return get(index).getText();
    }

    /** Makes room for that many strings, as setCount. */
    public void ensureSize(int count) {
        setCount(count);
    }

    /** The index of an equal string, added when the table holds none, as indexOf. */
    public int register(SharedStringEntry entry) {
        return indexOf(entry);
    }
}
