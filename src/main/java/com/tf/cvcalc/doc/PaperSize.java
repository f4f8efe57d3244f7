package com.tf.cvcalc.doc;

/**
 * A paper size of the page setup: its id, as files store it, and its width and height in millimetres.
 */
public class PaperSize {

    private final int id;
    private final double width;
    private final double height;

    public PaperSize(int id, double width, double height) {
        this.id = id;
        this.width = width;
        this.height = height;
    }

    public int getId() {
        return id;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    /** The size's BIFF code, as getId(). */
    public int getCode() {
        return getId();
    }
}
