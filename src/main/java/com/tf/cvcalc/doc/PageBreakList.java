package com.tf.cvcalc.doc;

/**
 * The manual page breaks of a sheet as the NXL reader names them ({@link PageBreaks}).
 */
public interface PageBreakList {

    /** Adds a break of a sheet: a row break when horizontal, else a column break. */
    void add(Sheet sheet, PageBreak pageBreak, boolean horizontal);
}
