/*
 * Groups a line's width, fill and dash. The fill and dash are holders, and what they contain
 * decides which concrete kind applies.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A line: its width, its fill and its dash.
 */
public class LineProperties {

    /**
     * A Length in EMU wrapped in Value, so 12700 gives a one-point line.
     */
    private Value<Length> width;
    private LineFillHolder fill;
    private LineDashHolder dash;

    public Value<Length> getWidth() {
        return width;
    }

    public void setWidth(Value<Length> width) {
        this.width = width;
    }

    public LineFillHolder getFill() {
        return fill;
    }

    public void setFill(LineFillHolder fill) {
        this.fill = fill;
    }

    public LineDashHolder getDash() {
        return dash;
    }

    public void setDash(LineDashHolder dash) {
        this.dash = dash;
    }
}
