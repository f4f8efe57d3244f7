package com.tf.cvcalc.base.format;

import com.tf.cvcalc.base.util.IndexedCollection;

/**
 * The workbook's fonts as a file numbers them ({@link FontTable}).
 */
public interface FontList extends IndexedCollection<TextFormat> {

    /** Makes room for that many fonts. */
    void ensureCapacity(int count);
}
