package com.tf.cvcalc.doc.filter;

import com.tf.cvcalc.doc.Sheet;

/**
 * Finishes a sheet once its records are read, under the name the NXL reader uses ({@link LoaderUtil}).
 */
public final class SheetPostProcessor {

    private SheetPostProcessor() {
    }

    /** As LoaderUtil.finishSheet. */
    public static void process(Sheet sheet) {
        LoaderUtil.finishSheet(sheet);
    }
}
