package com.tf.cvcalc.ctrl.filter;

import com.tf.cvcalc.doc.CellRange;

/**
 * The file held more cells than the sheet can take; the range tells what was loaded.
 */
public class WrappedDocumentException extends RuntimeException {

    public WrappedDocumentException(CellRange range) {
        super("cells beyond the sheet's limits; loaded " + range);
    }
}
