package com.tf.cvcalc.doc.chart.rec;

/**
 * A reference of a series or a text to cells (BRAI) as the .xls chart reader fills it.
 */
public class SeriesValuesRecord extends LinkedDataRecord {

    private short flags;

    public SeriesValuesRecord(byte role) {
        super(role);
    }

    public void setId(byte id) {
        setRole(id);
    }

    public void setReferenceType(byte referenceType) {
        setKind(referenceType);
    }

    /** The BRAI flags: a number format of its own in bit 0. */
    public void setFlags(short flags) {
        this.flags = flags;
    }

    public void setFormatIndex(short formatIndex) {
        setFormat(formatIndex);
    }

    public void setFormulaLength(short formulaLength) {
        setLength(formulaLength);
    }

    public void setFormula(byte[] formula) {
        setData(formula);
    }
}
