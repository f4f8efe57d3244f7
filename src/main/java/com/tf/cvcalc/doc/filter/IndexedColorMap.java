package com.tf.cvcalc.doc.filter;

/**
 * Maps the indexed colours of a SpreadsheetML file (0..63 the legacy palette, 64 the system foreground, 65 the
 * system background) to the workbook palette's indexes. The first eight indexed colours repeat palette entries
 * 8..15 (black, white, red, green, blue, yellow, magenta, cyan).
 */
public class IndexedColorMap {

    private final boolean keepFixedColors;

    /** @param keepFixedColors whether indexes 0..7 stay as they are instead of naming entries 8..15 */
    public IndexedColorMap(boolean keepFixedColors) {
        this.keepFixedColors = keepFixedColors;
    }

    public byte toPaletteIndex(int indexed) {
        return (byte) (indexed < 8 && !keepFixedColors ? indexed + 8 : indexed);
    }
}
