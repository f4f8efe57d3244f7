package com.tf.cvcalc.doc.chart.rec;

/**
 * A legend entry (LEGENDXN): whether it is deleted and whether it has its own text.
 */
public class LegendEntryRecord implements Cloneable {

    private boolean deleted;

    private boolean label;

    private short pointIndex;

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isLabel() {
        return label;
    }

    public void setLabel(boolean label) {
        this.label = label;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @param pointIndex the point of the entry, or -1 for the entry of a whole series
     */
    public void setPointIndex(short pointIndex) {
        this.pointIndex = pointIndex;
    }
}
