package com.tf.cvcalc.doc.filter;

/**
 * The format mapper of the NXL reader ({@link FormatMapper}). The NXL reader puts each XF of a file at the index
 * the file gives it in the workbook's cell-format table, so a file's XF index is the table's.
 */
public class FormatConverter extends FormatMapper {

    /** biff5: whether the file is of BIFF5. */
    public FormatConverter(boolean biff5) {
        super(biff5);
    }

    /** The index in the workbook's table of the file's XF: the same index. */
    public short toXfIndex(short fileIndex) {
        return fileIndex;
    }

    /** The palette index of a gridline colour, as toGridColor. */
    public byte toGridlineColor(int color) {
        return toGridColor(color);
    }
}
