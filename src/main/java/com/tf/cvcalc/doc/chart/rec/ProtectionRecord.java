package com.tf.cvcalc.doc.chart.rec;

/**
 * The chart sheet properties (SHTPROPS) as the .xls chart reader fills it.
 */
public class ProtectionRecord extends SheetPropsRecord {

    /** The SHTPROPS flags: series allocated by hand (bit 0), only visible cells plotted (bit 1). */
    public void setProtectionFlags(short protectionFlags) {
        setManualSeriesAllocation((protectionFlags & 0x01) != 0);
        setPlotVisibleOnly((protectionFlags & 0x02) != 0);
    }

    /** How empty cells are plotted: 0 as gaps, 1 as zero, 2 interpolated. */
    public void setFlags(byte flags) {
        setEmptyCellMode(flags);
    }
}
