package com.tf.cvcalc.doc.chart.rec;

/**
 * A category axis as an earlier chart reader names it ({@link com.tf.cvcalc.doc.chart.ChartAxisSettings} is one):
 * its count of points and the bits of the points it hides, eight a byte, the last point in the lowest bit of the
 * first byte.
 */
public interface CategoryAxisRecord {

    short getPointCount();

    byte[] getFlags();
}
