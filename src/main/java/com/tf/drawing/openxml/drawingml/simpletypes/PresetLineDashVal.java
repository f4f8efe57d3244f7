package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * The preset line dashes (ST_PresetLineDashVal), with the drawing layer's dash style of each.
 */
public enum PresetLineDashVal {
    solid(0), dot(5), dash(6), lgDash(7), dashDot(8), lgDashDot(9), lgDashDotDot(10), sysDash(1), sysDot(2),
    sysDashDot(3), sysDashDotDot(4);

    private final int dashStyle;

    PresetLineDashVal(int dashStyle) {
        this.dashStyle = dashStyle;
    }

    /** The drawing layer's dash style (LineFormat.setDashStyle). */
    public int getDashStyle() {
        return dashStyle;
    }
}
