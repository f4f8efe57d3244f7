package com.tf.cvcalc.doc;

import java.util.List;

/**
 * A block of cached cells of an external sheet: the first and last index the block covers, the index it counts
 * from, and its cells.
 */
public class ExternalSheetBlock {

    private final int minIndex;
    private final int maxIndex;
    private final int baseIndex;
    private final List cells;

    public ExternalSheetBlock(int minIndex, int maxIndex, int baseIndex, List cells) {
        this.minIndex = minIndex;
        this.maxIndex = maxIndex;
        this.baseIndex = baseIndex;
        this.cells = cells;
    }
}
