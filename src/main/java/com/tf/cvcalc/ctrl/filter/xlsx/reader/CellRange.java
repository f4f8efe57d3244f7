package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * The index range of the cached cells an {@link ExternalLinkReader} gathers into one external sheet block: the
 * lowest and highest index (the first and last row of the block's cells) and the index the block counts from,
 * with the column and value type of its cells. (Not the model's com.tf.cvcalc.doc.CellRange.)
 */
class CellRange {

    final ExternalLinkReader reader;
    int firstRow;
    int lastRow;
    private int baseIndex;
    int column;
    int type;

    CellRange(ExternalLinkReader reader) {
        this.reader = reader;
        reset();
    }

    int getMinIndex() {
        return firstRow;
    }

    int getMaxIndex() {
        return lastRow;
    }

    int getBaseIndex() {
        return baseIndex;
    }

    /** Empties the range for the next block. */
    void reset() {
        firstRow = Integer.MAX_VALUE;
        lastRow = -1;
        baseIndex = 0;
    }
}
