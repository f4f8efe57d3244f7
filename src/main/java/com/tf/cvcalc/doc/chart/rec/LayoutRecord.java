package com.tf.cvcalc.doc.chart.rec;

/**
 * What a chart text belongs to (OBJECTLINK) as the .xls chart reader fills it.
 */
public class LayoutRecord extends ObjectLinkRecord {

    public void setX(short x) {
        setLinkType(x);
    }

    public void setY(short y) {
        setSeriesIndex(y);
    }

    public void setWidth(short width) {
        setPointIndex(width);
    }
}
