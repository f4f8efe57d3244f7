package com.tf.cvcalc.doc.chart.rec;

/**
 * An area format as the readers make it (see {@link AreaFormatRecord}).
 */
public class SpFillRecord extends AreaFormatRecord {

    public SpFillRecord() {
        super();
    }

    /** The .xls reader's names (AREAFORMAT): the foreground colour, */
    public void setStartColor(int startColor) {
        setForegroundColor(startColor);
    }

    /** the background colour, */
    public void setEndColor(int endColor) {
        setBackgroundColor(endColor);
    }

    /** the fill pattern, */
    public void setFillStyle(short fillStyle) {
        setPattern(fillStyle);
    }

    /** the flags (automatic in bit 0, inverted when negative in bit 1) */
    public void setHatch(short hatch) {
        setAuto((hatch & 0x01) != 0);
        setInvert((hatch & 0x02) != 0);
    }

    /** and the colours' palette indexes. */
    public void setStartColorIndex(short startColorIndex) {
        setForegroundIndex(startColorIndex);
    }

    public void setEndColorIndex(short endColorIndex) {
        setBackgroundIndex(endColorIndex);
    }
}
