package com.tf.cvcalc.doc.chart;

import com.tf.cvcalc.doc.chart.rec.FontIndexRecord;

/**
 * The text of a legend or a data table, with its font.
 */
public class TextPane {

    private Axis text;

    private FontIndexRecord font;

    public Axis getText() {
        return text;
    }

    public void setText(Axis text) {
        this.text = text;
    }

    public FontIndexRecord getFont() {
        return font;
    }

    public void setFont(FontIndexRecord font) {
        this.font = font;
    }

    public void setText(ChartText text) {
        setText((Axis) text);
    }

    private boolean visible = true;

    /** Whether the labels show (an earlier chart reader's name for c:dLbls' c:delete). */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
