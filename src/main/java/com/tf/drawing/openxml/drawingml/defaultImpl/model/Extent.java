/*
 * Pairs a width cx with a height cy, each a Length in EMU and null until set; for example, 914400
 * by 914400 is one inch square.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * A size in EMU.
 */
public class Extent {

    private Length cx;
    private Length cy;

    public Length getCx() {
        return cx;
    }

    public void setCx(Length cx) {
        this.cx = cx;
    }

    public Length getCy() {
        return cy;
    }

    public void setCy(Length cy) {
        this.cy = cy;
    }
}
