package com.tf.cvcalc.doc;

/**
 * The auto filter of a sheet as a reader builds it over a range given in the file.
 */
public class RangeList extends AutoFilter {

    public RangeList(Sheet sheet, CellBounds bounds) {
        super(sheet, bounds.getLastColumn() - bounds.getFirstColumn() + 1);
        setRange(bounds);
    }
}
