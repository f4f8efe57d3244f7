package com.tf.cvcalc.doc.chart.rec;

/**
 * What the data labels of a series or point show (ATTACHEDLABEL) as the .xls chart reader fills it.
 */
public class ChartTypeIndexRecord extends AttachedLabelRecord {

    public void setIndex(short index) {
        setFlags(index);
    }
}
