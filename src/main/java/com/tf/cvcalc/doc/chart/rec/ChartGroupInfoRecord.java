package com.tf.cvcalc.doc.chart.rec;

/**
 * A chart group's format (CHARTFORMAT) from its flags (varied colours in bit 0) and its drawing order.
 */
public class ChartGroupInfoRecord extends ChartFormatRecord {

    public ChartGroupInfoRecord(short flags, short drawingOrder) {
        setVaryColors((flags & 0x01) != 0);
        setDrawingOrder(drawingOrder);
    }
}
