package com.tf.cvcalc.ctrl.filter.workbook;

import com.tf.common.debug.DebugLog;
import com.tf.common.debug.LogCategory;
import com.tf.cvcalc.ctrl.filter.biff.CellFormulaRecord;
import com.tf.cvcalc.doc.CellRange;
import com.tf.cvcalc.doc.Workbook;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class StringRecordWriter
    extends  CellFormulaRecord {
    
    public StringRecordWriter(Workbook workBook, boolean bNeverLinksToSharedRange) {
        super(workBook, bNeverLinksToSharedRange);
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
            writeShort((short) (bytes.length)); // string length
            writeBytes(bytes);
        } catch (UnsupportedEncodingException e) {
            DebugLog.logError(LogCategory.CALC, e.getMessage(), e);
        }
    }

    /**
     * write the array data
     * 
     * @see com.tf.cvcalc.ctrl.filter.biff.CellFormulaRecord#writeArrayData()
     */
    @Override
    protected boolean writeArrayData() {
        if(offset < recordStart) {
            int rows = readShort();
            int cols = readShort();
            skip(2);

            if (!isRelativeMode()) {
                ++rows;
                ++cols;
            }
            if (rows == 0 || cols == 0) {
                return false;
            }
            
            writeByte((byte)(cols-1)); // column count - 1
            writeShort((short)(rows-1)); // row count - 1
            //write array data.
            for (int y = 0; y < rows; ++y) { // For each row
                for (int ok = 0; ok < cols; ++ok) { // For each col
                    int type = readByte();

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

    /** The range of an NXL SHRFMLA or ARRAY record: 32-bit first and last row, 16-bit first and last column. */
    @Override
    protected CellRange readRange(byte[] record, int start) {
        ByteBuffer bytes = ByteBuffer.wrap(record).order(ByteOrder.LITTLE_ENDIAN);
        return new CellRange(bytes.getInt(start), bytes.getShort(start + 8) & 0xFFFF, bytes.getInt(start + 4),
                bytes.getShort(start + 10) & 0xFFFF);
    }

    /** The formula of an NXL SHRFMLA or ARRAY record follows its 12-byte range and 2 (6 for ARRAY) more bytes. */
    @Override
    protected int formulaStart(int start, boolean shared) {
        return start + (shared ? 14 : 18);
    }
}
