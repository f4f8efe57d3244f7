package com.tf.cvcalc.doc.chart.rec;

/**
 * A text record (TEXT) as the .xls chart reader fills it: besides the text record's fields, the alignment, the
 * background mode, the colour and the rectangle of the text, and its flags decoded.
 */
public class AxisDataRecord extends TextRecord {

    private byte horizontalAlignment;

    private byte verticalAlignment;

    private short backgroundMode;

    private int color;

    private int x;

    private int y;

    private int width;

    private int height;

    public AxisDataRecord(short flags) {
        super(flags, (short) 0);
    }

    public void setHorizontalAlignment(byte horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    public void setVerticalAlignment(byte verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    public void setBackgroundMode(short backgroundMode) {
        this.backgroundMode = backgroundMode;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** The TEXT flags: automatic colour, legend key, value, automatic text, deleted, percent, bubble size, category. */
    @Override
    public void setFlags(short flags) {
        super.setFlags(flags);
        setAutoColor((flags & 0x01) != 0);
        setShowLegendKey((flags & 0x02) != 0);
        setShowValue((flags & 0x04) != 0);
        setAutoText((flags & 0x10) != 0);
        setDeleted((flags & 0x40) != 0);
        setShowPercent((flags & 0x1000) != 0);
        setShowBubbleSize((flags & 0x2000) != 0);
        setShowCategoryName((flags & 0x4000) != 0);
    }

    /** The second TEXT flags: the label position in the low 4 bits, the reading order in the top 2. */
    public void setExtendedFlags(short extendedFlags) {
        setOptions(extendedFlags);
        setLabelPosition((byte) (extendedFlags & 0x0F));
    }

    /**
     * A text linked as a data label is the label of an axis' display units when the file says so; a BIFF8 TEXT
     * record has no such mark (that label stands in the axis' own records), so it is not.
     */
    public boolean isDisplayUnitsLabel() {
        return false;
    }
}
