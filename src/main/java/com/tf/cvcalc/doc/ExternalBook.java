package com.tf.cvcalc.doc;

import java.util.HashMap;
import java.util.Map;

/**
 * A workbook that formulas of this workbook refer to: where it is, its sheet names, and the cell values cached
 * for each of its sheets.
 */
public class ExternalBook implements LinkedBook {

    private final Workbook owner;
    private BookReference reference;
    private String[] sheetNames = new String[0];
    private int sheetCount;
    private final Map<Integer, Sheet> externalSheets = new HashMap<>();
    private final Map<Integer, ExternalCell[]> externalCells = new HashMap<>();
    private boolean shared;
    private boolean local;

    public ExternalBook(Workbook owner) {
        this.owner = owner;
    }

    public BookReference getReference() {
        return reference;
    }

    public void setReference(BookReference reference) {
        this.reference = reference;
    }

    /** The path of the book, or null before its reference is known. */
    public String getPath() {
        return reference == null ? null : reference.getName();
    }

    /** Whether the book's reference is not read yet. */
    public boolean isNotLoaded() {
        return reference == null;
    }

    public String[] getSheetNames() {
        return sheetNames;
    }

    public void setSheetNames(String[] sheetNames) {
        this.sheetNames = sheetNames;
        this.sheetCount = sheetNames.length;
    }

    /**
     * The index of the sheet of that name, in any case, or -1; the workbook's own entry looks among the workbook's
     * sheets.
     */
    @Override
    public int getSheetIndex(String name) {
        if (owner != null && owner.getExternalBooks().isInternal(this)) {
            return owner.getSheetIndex(name);
        }
        for (int i = 0; i < sheetNames.length; i++) {
            if (sheetNames[i].equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    /** Marks the entry as the one that the names of a BIFF5 sheet-level reference (shared) go through. */
    public void setShared(boolean shared) {
        this.shared = shared;
    }

    /** Marks the entry as the one that the names of another sheet of this workbook (local) go through. */
    public void setLocal(boolean local) {
        this.local = local;
    }

    public int getSheetCount() {
        return sheetCount;
    }

    public void setSheetCount(int sheetCount) {
        this.sheetCount = sheetCount;
    }

    /** The cached values of the sheet at that index, as cells of a sheet; null when none are cached. */
    public Sheet getExternalSheet(int sheetIndex) {
        return externalSheets.get(sheetIndex);
    }

    public void setExternalSheet(int sheetIndex, Sheet sheet) {
        externalSheets.put(sheetIndex, sheet);
    }

    /** The cached cells of the sheet at that index, in the order they were read; null when none are cached. */
    public ExternalCell[] getExternalCells(int sheetIndex) {
        return externalCells.get(sheetIndex);
    }

    public void setExternalCells(ExternalCell[] cells, int sheetIndex) {
        externalCells.put(sheetIndex, cells);
    }

    /** Whether the book is the workbook's own entry. */
    public boolean isSelfReferencing() {
        return owner != null && owner.getExternalBooks().isInternal(this);
    }

    /** Whether this is the workbook's own entry, as isSelfReferencing(). */
    public boolean isInternal() {
        return isSelfReferencing();
    }

    /** The name of the book's sheet at that index. */
    public String getSheetName(int index) {
        return getSheetNames()[index];
    }

    /** The cached values of the book's sheet at that index, as setExternalSheet. */
    public void setSheetCache(int sheetIndex, Sheet sheet) {
        setExternalSheet(sheetIndex, sheet);
    }
}
