package com.tf.drawing.openxml.vml.im;

/**
 * The units of lengths in DrawingML and VML, by their size in EMU.
 */
public enum LengthUnit {
    emu(1), px(9525), pt(12700), pc(152400), in(914400), cm(360000), mm(36000);

    private final double emus;

    LengthUnit(double emus) {
        this.emus = emus;
    }

    /** The unit's size in EMU. */
    public double toEmu() {
        return emus;
    }
}
