package com.tf.cvcalc.doc.chart.rec;

/**
 * A record a chart object keeps without reading it (a marker the reader leaves for a writer).
 */
public final class UnknownRecord {

    /** A BIFF CONTINUE record: the object's preceding record goes on (an inverted fill for negative values). */
    public static final UnknownRecord CONTINUE = new UnknownRecord((short) 0x003C);

    private final short type;

    public UnknownRecord(short type) {
        this.type = type;
    }

    public short getType() {
        return type;
    }
}
