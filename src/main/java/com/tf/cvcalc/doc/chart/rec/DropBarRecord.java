package com.tf.cvcalc.doc.chart.rec;

/**
 * Up or down bars (DROPBAR): the gap between them in percent of their width.
 */
public class DropBarRecord implements Cloneable {

    private short gapWidth = 150;

    public short getGapWidth() {
        return gapWidth;
    }

    public void setGapWidth(short gapWidth) {
        this.gapWidth = gapWidth;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setGap(short gap) {
        setGapWidth(gap);
    }
}
