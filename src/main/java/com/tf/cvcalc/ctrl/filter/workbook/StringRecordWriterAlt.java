/*
 * Rewrites formula token data into another layout by overriding hooks of FormulaTokenWriter: row
 * indices are read as 32-bit values and column indices as 16-bit ones. String tokens become a
 * 16-bit byte length plus UTF-16LE bytes, and array constants get new count headers. Every method
 * reads and writes through the inherited cursor, so the order of reads must match the source
 * layout.
 */
package com.tf.cvcalc.ctrl.filter.workbook;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.ctrl.formula.FormulaTokenWriter;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;

import java.io.UnsupportedEncodingException;

public class StringRecordWriterAlt
    extends  FormulaTokenWriter {
    
    public StringRecordWriterAlt(Workbook workBook) {
        super(workBook, false);
    }

    public StringRecordWriterAlt(Sheet sheet) {
        super(sheet, false);
    }

    @Override
    public int getColumnIndex() {
        return readShort();
    }

    @Override
    public int getRowIndex() {
        return readInt();
    }

    /**
     * Reads a string and writes it as a length-prefixed UTF-16LE string.
     */
    @Override
    protected final void writeStringToken(int nCount) {
        String str = readString(readShort());
        try {
            byte[] bytes = str.getBytes("UnicodeLittleUnmarked");
            // The prefix counts bytes, not characters, so "abc" gives 6.
            writeShort((short) (bytes.length)); // string length
            writeBytes(bytes);
        } catch (UnsupportedEncodingException e) {
            DebugLog.logError(LogCategory.CALC, e.getMessage(), e);
        }
    }

    /**
     * write the array data
     */
    @Override
    protected boolean writeArrayData() {
        // At or past recordStart nothing is read or written, and the method still returns true.
        if(offset < recordStart) {
            int rows = readShort();
            int cols = readShort();
            skip(2);

            // Here the stored counts are one less than the real size, so a stored 0,0 means a 1x1
            // array.
            if (!isRelativeMode()) {
                ++rows;
                ++cols;
            }
            if (rows == 0 || cols == 0) {
                return false;
            }
            
            // A 3-row, 2-column array writes the byte 1 and then the short 2.
            writeByte((byte)(cols-1)); // column count - 1
            writeShort((short)(rows-1)); // row count - 1
            //write array data.
            for (int y = 0; y < rows; ++y) { // For each row
                for (int ok = 0; ok < cols; ++ok) { // For each col
                    int type = readByte();

                    // These types carry an 8-byte value that is copied unchanged; any type other
                    // than these and 2 writes nothing.
                    if (type == 0 || type == 1 || type == 4 || type == 0x10) {
                        writeByte((byte)type);
                        copySourceBytes(8);
                    } else if (type == 2) {
                        writeByte((byte)type);
                        writeStringToken(1);
                    }
                }
            }
        }

        return true;
    }
}
