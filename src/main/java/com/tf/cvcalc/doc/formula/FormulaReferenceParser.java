package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.doc.Workbook;

/**
 * Turns the sheet part of a 3-D reference, such as {@code Sheet1} or {@code Sheet1:Sheet3}, into the index of its
 * entry in the workbook's sheet reference table. This one knows the workbook's own sheets; a reader whose
 * formulas name other books too extends it.
 */
public class FormulaReferenceParser {

    protected Workbook workbook;

    public FormulaReferenceParser(Workbook book) {
        this.workbook = book;
    }

    /**
     * The index of the registered sheet reference for a sheet part without its quotes and without the '!' that
     * ends it, or -1 when a sheet of it does not exist.
     */
    protected int parseReference(String text) {
        String[] names = text.split(":");
        int first = workbook.getSheetIndex(names[0]);
        int last = workbook.getSheetIndex(names[names.length - 1]);
        if (first < 0 || last < 0) {
            return -1;
        }
        return workbook.getExternSheetIndex(first, last);
    }
}
