package com.tf.cvcalc.doc.chart;

/**
 * A legend entry of a series or point (LEGENDEXCEPTION) as the .xls chart reader fills it.
 */
public class DataTable extends LegendEntry {

    private final Chart chart;

    public DataTable(Chart chart) {
        this.chart = chart;
    }

    /** The record itself: its fields are the entry's. */
    public DataTable getInfo() {
        return this;
    }

    /** The point of the entry, or -1 for the entry of a whole series. */
    public void setFlags(short flags) {
        getLegendRecord().setPointIndex(flags);
    }

    /** The LEGENDEXCEPTION flags: deleted (bit 0), with a text of its own (bit 1). */
    public void setFonts(short fonts) {
        getLegendRecord().setDeleted((fonts & 0x01) != 0);
        getLegendRecord().setLabel((fonts & 0x02) != 0);
    }

    public void addAxis(Axis axis) {
        setText(axis);
    }
}
