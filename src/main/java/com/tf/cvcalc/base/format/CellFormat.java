package com.tf.cvcalc.base.format;

/**
 * How a cell is shown; for now its number format, by index in the workbook's number format table.
 */
public class CellFormat implements Cloneable {

    private short formatCode;

    public short getFormatCode() {
        return formatCode;
    }

    public void setFormatCode(short formatCode) {
        this.formatCode = formatCode;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
