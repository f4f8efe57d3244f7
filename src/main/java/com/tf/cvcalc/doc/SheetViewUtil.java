package com.tf.cvcalc.doc;

/**
 * The view settings of a sheet a selection takes.
 */
public final class SheetViewUtil {

    private SheetViewUtil() {
    }

    /** The pane of the sheet that is active, which its selection is in. */
    public static int getDirection(Sheet sheet) {
        return sheet.getActivePane();
    }
}
