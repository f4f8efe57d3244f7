package com.tf.cvcalc.doc.chart.rec;

/**
 * The font of a chart text, an index into the workbook font table.
 */
public class FontIndexRecord implements Cloneable {

    private short fontIndex;

    public FontIndexRecord() {
    }

    public FontIndexRecord(short fontIndex) {
        this.fontIndex = fontIndex;
    }

    public short getFontIndex() {
        return fontIndex;
    }

    public void setFontIndex(short fontIndex) {
        this.fontIndex = fontIndex;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
