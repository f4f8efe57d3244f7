package com.tf.cvcalc.doc;

import java.util.ArrayList;
import java.util.List;

/**
 * The external books a workbook refers to, by index.
 */
public class ExternalBookTable {

    private final Workbook owner;
    private final List<ExternalBook> books = new ArrayList<>();
    private int internalBookIndex = -1;

    public ExternalBookTable(Workbook owner) {
        this.owner = owner;
    }

    /** Adds the book; returns its index. */
    public int addBook(ExternalBook book) {
        books.add(book);
        return books.size() - 1;
    }

    public ExternalBook get(int index) {
        return books.get(index);
    }

    public int size() {
        return books.size();
    }

    /** The index of the workbook's own entry, which 3-D references within the workbook name; made when first asked. */
    public int getInternalBookIndex() {
        if (internalBookIndex < 0) {
            internalBookIndex = addBook(new ExternalBook(owner));
        }
        return internalBookIndex;
    }

    /** Takes the entry of that index, read from a file, as the workbook's own. */
    public void setInternalBookIndex(int index) {
        internalBookIndex = index;
    }

    /** The same as {@link #get(int)}. */
    public ExternalBook getBook(int index) {
        return get(index);
    }

    /** The same as {@link #getInternalBookIndex()}. */
    public int getSelfBookIndex() {
        return getInternalBookIndex();
    }

    /** Whether the book is the workbook's own entry. */
    boolean isInternal(ExternalBook book) {
        return internalBookIndex >= 0 && books.get(internalBookIndex) == book;
    }

    /** Puts a book at an index in place of the one there. */
    public void set(int index, ExternalBook book) {
        books.set(index, book);
    }
}
