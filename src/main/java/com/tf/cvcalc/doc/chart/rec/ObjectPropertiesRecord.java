package com.tf.cvcalc.doc.chart.rec;

/**
 * The series a trendline or error bars belong to (SERPARENT), by its one-based number.
 */
public class ObjectPropertiesRecord {

    private short propertyMask;

    public short getPropertyMask() {
        return propertyMask;
    }

    public void setPropertyMask(short propertyMask) {
        this.propertyMask = propertyMask;
    }
}
