package com.tf.cvcalc.base.format;

import com.tf.cvcalc.doc.Workbook;

import java.util.ArrayList;

/**
 * The cell formats of a style sheet part in the order it numbers them, read before they go to the workbook's
 * format table, and the workbook whose palette their colours go to.
 */
public class ColorTable extends ArrayList<CellFormat> {

    private final Workbook workbook;

    public ColorTable(Workbook workbook) {
        this.workbook = workbook;
    }

    public Workbook getWorkbook() {
        return workbook;
    }
}
