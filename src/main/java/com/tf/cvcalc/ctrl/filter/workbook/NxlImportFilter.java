package com.tf.cvcalc.ctrl.filter.workbook;

import com.tf.cvcalc.doc.filter.Filter;

/**
 * A filter that reads an NXL file into a workbook.
 */
public interface NxlImportFilter extends Filter {

    /** Whether the workbook read opens read-only. */
    boolean isReadOnly();
}
