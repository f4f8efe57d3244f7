package com.tf.cvcalc.doc.chart.rec;

/**
 * How a picture fills a chart area (PICF): stretched or stacked, on which faces of a 3-D bar, and the units a
 * stacked picture stands for.
 */
public class PictureFormatRecord {

    private short pictureType;

    private short flags;

    private double scale;

    public void setPictureType(short pictureType) {
        this.pictureType = pictureType;
    }

    public void setFlags(short flags) {
        this.flags = flags;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }
}
