package com.tf.cvcalc.doc;

import java.util.ArrayList;

/**
 * The manual page breaks of a sheet in one direction, kept in order of their row or column.
 */
public class PageBreaks extends ArrayList<PageBreak> implements PageBreakList {

    /** Adds a break of the sheet; horizontal tells a row break from a column break. */
    public void add(Sheet sheet, PageBreak pageBreak, boolean horizontal) {
        int max = horizontal ? sheet.getMaxRow() : sheet.getMaxColumn();
        if (pageBreak.getIndex() > 0 && pageBreak.getIndex() <= max) {
            int i = size();
            while (i > 0 && get(i - 1).getIndex() > pageBreak.getIndex()) {
                i--;
            }
            add(i, pageBreak);
        }
    }

    /** Adds a break at the range's first row (or column) over its columns (or rows). */
    public void addBreak(Sheet sheet, CellRange range, boolean horizontal) {
        add(sheet, new PageBreak(range.getFirstRow(), range.getFirstColumn(), range.getLastColumn()), horizontal);
    }
}
