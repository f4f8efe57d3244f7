package com.tf.drawing;

import java.awt.Color;

/**
 * Where a shape's scheme (theme) colours are looked up: its sheet, through the workbook's theme.
 */
public interface ColorContext {

    /**
     * The colour of a scheme colour index (0 bg1, 1 tx1, 2 bg2, 3 tx2, 4..9 accent1..6, 10 hlink, 11 folHlink,
     * 12 dk1, 13 lt1, 14 dk2, 15 lt2), or null when it is not known.
     */
    Color getSchemeColor(int index);
}
