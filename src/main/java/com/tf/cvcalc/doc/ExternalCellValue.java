package com.tf.cvcalc.doc;

/**
 * A cached cell value of an external book, as an {@link ExternalCell}.
 */
public class ExternalCellValue extends ExternalCell {

    public ExternalCellValue(int type, Object value) {
        super(type, value);
    }
}
