package com.tf.cvcalc.doc.filter;

import java.util.Arrays;

/**
 * Maps what a BIFF file stores for formats onto the workbook's model: the file's XF indexes onto the indexes of
 * the workbook's cell-format table, and alignment and colour codes onto the model's.
 */
public class FormatMapper {

    /** The XF a cell of a file that names no valid one takes: the default cell XF. */
    private static final int DEFAULT_XF = 15;

    private short[] xfIndexes = new short[0];

    /** biff5: whether the file is of BIFF5. */
    public FormatMapper(boolean biff5) {
    }

    /** Maps the file's XF at fileIndex onto the cell format at index of the workbook's table. */
    public void setXfIndex(int fileIndex, int index) {
        if (fileIndex >= xfIndexes.length) {
            xfIndexes = Arrays.copyOf(xfIndexes, Math.max(fileIndex + 1, xfIndexes.length * 2));
        }
        xfIndexes[fileIndex] = (short) index;
    }

    /** The index in the workbook's table of the file's XF; an XF the file does not hold maps as the default. */
    public short mapXf(short fileIndex) {
        int index = fileIndex & 0xFFFF;
        if (index < xfIndexes.length) {
            return xfIndexes[index];
        }
        return DEFAULT_XF < xfIndexes.length ? xfIndexes[DEFAULT_XF] : 0;
    }

    /**
     * The model's horizontal alignment of a BIFF one: 0 general, 1 left, 2 centre, 3 right, 4 fill, 5 justify,
     * 6 centre across the selection, 7 distributed (shown centred).
     */
    public int toHorizontalAlignment(int alignment) {
        if (alignment <= 0 || alignment > 7) {
            return 0;
        }
        return alignment == 7 ? 0x1000000 : 0x400000 << alignment;
    }

    /** The model's vertical alignment of a BIFF one: 0 top, 1 centre, 2 bottom, 3 justify, 4 distributed. */
    public int toVerticalAlignment(int alignment) {
        if (alignment <= 0) {
            return 0;
        }
        return alignment >= 4 ? 0x80000 : 0x40000 << alignment;
    }

    /** The palette index of a gridline colour. */
    public byte toGridColor(int color) {
        return (byte) color;
    }

    /** The palette index of a tab colour. */
    public static byte toTabColor(short color) {
        return (byte) color;
    }
}
