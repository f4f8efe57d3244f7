package com.tf.cvcalc.base.util;

/**
 * A table whose entries a file numbers: an entry is put at the index the file gives it.
 */
public interface IndexedCollection<T> {

    /** Puts an entry at an index; the table grows to hold it. */
    void set(int index, T entry);
}
