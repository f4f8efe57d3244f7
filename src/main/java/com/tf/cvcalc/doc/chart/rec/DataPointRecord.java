package com.tf.cvcalc.doc.chart.rec;

/**
 * The header of a frame (FRAME): its border type and its automatic size and position flags.
 */
public class DataPointRecord extends ChartFrameRecord {

    /** The border type: 0 plain, 4 with a shadow. */
    public void setNum(short num) {
        setBorderType(num);
        setShadow(num == 4);
    }

    /** The FRAME flags: automatic size (bit 0) and position (bit 1). */
    public void setIndex(short index) {
        setAutoSize((index & 0x01) != 0);
        setAutoPosition((index & 0x02) != 0);
    }
}
