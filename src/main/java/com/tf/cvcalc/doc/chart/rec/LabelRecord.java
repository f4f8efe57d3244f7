package com.tf.cvcalc.doc.chart.rec;

/**
 * Whether the data labels of a chart group show.
 */
public class LabelRecord {

    private boolean shown;

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}
