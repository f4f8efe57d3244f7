package com.tf.cvcalc.doc.chart.rec;

/**
 * The zoom of a chart's texts (SCL): numerator and denominator.
 */
public class XmlElementHandler extends IntPairRecord {
}
