package com.tf.cvcalc.doc;

import java.util.ArrayList;
import java.util.List;

/**
 * The workbook's defined names, in order; a name token of a formula holds the index of its name plus one.
 */
public class DefinedNames {

    private final List<DefinedName> names = new ArrayList<>();

    /**
     * Adds a name, or gives its formula to an entry of the same name and scope that a formula met before the name
     * was defined; returns the index.
     */
    public int addName(String name, byte[] formula, int sheetIndex, short flags, boolean global) {
        for (int i = 0; i < names.size(); i++) {
            DefinedName entry = names.get(i);
            if (entry.getFormula() == null && entry.isGlobal() == global
                    && (global || entry.getSheetIndex() == sheetIndex) && entry.getName().equalsIgnoreCase(name)) {
                entry.define(formula, flags);
                return i;
            }
        }
        names.add(new DefinedName(name, formula, sheetIndex, flags, global));
        return names.size() - 1;
    }

    /** Adds names read elsewhere, in order. */
    public void addAll(List<DefinedName> entries) {
        names.addAll(entries);
    }

    /** The index of a name as a formula on that sheet sees it: the sheet's own name first, then the global one. */
    public int indexOf(String name, int sheetIndex) {
        int global = -1;
        for (int i = 0; i < names.size(); i++) {
            DefinedName entry = names.get(i);
            if (entry.getName().equalsIgnoreCase(name)) {
                if (!entry.isGlobal() && entry.getSheetIndex() == sheetIndex) {
                    return i;
                }
                if (entry.isGlobal() && global < 0) {
                    global = i;
                }
            }
        }
        return global;
    }

    public DefinedName getName(int index) {
        return names.get(index);
    }

    public int size() {
        return names.size();
    }

    /**
     * Removes the names whose formula is just a reference to that range (one 3-D area token), such as the name
     * that holds an auto filter's range.
     */
    public void remove(CellRange range) {
        if (range != null) {
            names.removeIf(name -> refersTo(name.getFormula(), range));
        }
    }

    private static boolean refersTo(byte[] formula, CellRange range) {
        if (formula == null || formula.length != 2 + 1 + 2 + 16 || (formula[2] & 0x1F) != 0x1B) {
            return false;
        }
        int[] bounds = new int[4];
        for (int i = 0; i < 4; i++) {
            int at = 5 + 4 * i;
            bounds[i] = ((formula[at] & 0xFF) | (formula[at + 1] & 0xFF) << 8 | (formula[at + 2] & 0xFF) << 16
                    | (formula[at + 3] & 0x7F) << 24);
        }
        return bounds[0] == range.getFirstRow() && bounds[1] == range.getLastRow()
                && bounds[2] == range.getFirstColumn() && bounds[3] == range.getLastColumn();
    }

    /**
     * Ends the reading of a workbook's names (an earlier reader's name for the end of its definedNames): each name
     * is complete once added, and an entry a formula made for a name no file defines stays without a formula.
     */
    public void finish() {
    }
}
