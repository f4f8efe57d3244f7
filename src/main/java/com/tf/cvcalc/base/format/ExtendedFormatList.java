package com.tf.cvcalc.base.format;

import com.tf.cvcalc.base.util.IndexedCollection;

/**
 * The workbook's cell formats as a file numbers them ({@link FormatTable}).
 */
public interface ExtendedFormatList extends IndexedCollection<CellFormat> {

    /** Makes room for that many formats. */
    void ensureCapacity(int count);
}
