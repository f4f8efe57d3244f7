package com.tf.cvcalc.doc.chart.rec;

/**
 * Whether a bar with a negative value is drawn with inverted colours.
 */
public class InvertIfNegativeRecord implements Cloneable {

    private short value;

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The flags the .xls reader reads into this record (SERFMT: smoothed line, 3-D bubbles, shadow). */
    public void setValue(short value) {
        this.value = value;
    }
}
