package com.tf.cvcalc.doc.chart.rec;

/**
 * The error bars of a series (SERAUXERRBAR) as the .xls chart reader fills it.
 */
public class ValueFormatRecord extends ErrorBarRecord {

    /** The direction and type of the bars. */
    public void setFlags(byte flags) {
        setType(flags);
    }

    /** Where the values come from: a percentage, a fixed value, standard deviation or error, or cells. */
    public void setLength(byte length) {
        setSource(length);
    }

    public void setSourceLinked(boolean sourceLinked) {
        setTeeTop(sourceLinked);
    }

    public void setMultiplier(double multiplier) {
        setValue(multiplier);
    }

    public void setFormulaId(short formulaId) {
        setCount(formulaId);
    }
}
