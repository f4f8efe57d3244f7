package com.tf.cvcalc.doc.chart.rec;

/**
 * An axis's tick marks, as an earlier chart reader names its TICK record: a {@link TickRecord}.
 */
public class AxisTickRecord extends TickRecord {

    public AxisTickRecord(byte majorTick, byte minorTick, byte labelPosition) {
        super(majorTick, minorTick, labelPosition);
    }
}
