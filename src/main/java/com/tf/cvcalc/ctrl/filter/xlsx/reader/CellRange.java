package com.tf.cvcalc.ctrl.filter.xlsx.reader;

/**
 * The index range of the cached cells an {@link ExternalLinkReader} gathers into one external sheet block: the
 * lowest and highest index and the index the block counts from. (Not the model's com.tf.cvcalc.doc.CellRange.)
 */
class CellRange {

    final ExternalLinkReader reader;
    private int minIndex;
    private int maxIndex;
    private int baseIndex;

    CellRange(ExternalLinkReader reader) {
        this.reader = reader;
        reset();
    }

    int getMinIndex() {
        return minIndex;
    }

    int getMaxIndex() {
        return maxIndex;
    }

    int getBaseIndex() {
        return baseIndex;
    }

    /** Empties the range for the next block. */
    void reset() {
        minIndex = Integer.MAX_VALUE;
        maxIndex = -1;
        baseIndex = 0;
    }
}
