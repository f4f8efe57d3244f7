package com.tf.cvcalc.doc.chart.rec;

/**
 * An area format as the readers make it (see {@link AreaFormatRecord}).
 */
public class SpFillRecord extends AreaFormatRecord {

    public SpFillRecord() {
        super();
    }

    /** The .xls reader's name for the foreground colour (AREAFORMAT). */
    public void setStartColor(int startColor) {
        setForegroundColor(startColor);
    }

    /** The .xls reader's name for the background colour. */
    public void setEndColor(int endColor) {
        setBackgroundColor(endColor);
    }

    /** The .xls reader's name for the fill pattern. */
    public void setFillStyle(short fillStyle) {
        setPattern(fillStyle);
    }

    /** The AREAFORMAT flags: automatic (bit 0), inverted when negative (bit 1). */
    public void setHatch(short hatch) {
        setAuto((hatch & 0x01) != 0);
        setInvert((hatch & 0x02) != 0);
    }

    /** The .xls reader's names for the colours' palette indexes. */
    public void setStartColorIndex(short startColorIndex) {
        setForegroundIndex(startColorIndex);
    }

    public void setEndColorIndex(short endColorIndex) {
        setBackgroundIndex(endColorIndex);
    }

    /**
     * A fill with its colours (RGB, -1 when given by index), pattern, colour indexes and flags.
     */
    public SpFillRecord(int foregroundColor, int backgroundColor, short pattern, short foregroundIndex,
            short backgroundIndex, boolean auto, boolean invert) {
        setForegroundColor(foregroundColor);
        setBackgroundColor(backgroundColor);
        setPattern(pattern);
        setForegroundIndex(foregroundIndex);
        setBackgroundIndex(backgroundIndex);
        setAuto(auto);
        setInvert(invert);
    }
}
