package com.tf.cvcalc.doc;

/**
 * A manual page break before a row (or column), over the columns (or rows) from start to end.
 */
public class PageBreak {

    private final int index;
    private final int start;
    private final int end;

    public PageBreak(int index, int start, int end) {
        this.index = index;
        this.start = start;
        this.end = end;
    }

    /** The row or column the new page starts at. */
    public int getIndex() {
        return index;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
