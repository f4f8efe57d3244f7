package com.tf.cvcalc.doc.chart.rec;

/**
 * What a text is attached to (OBJECTLINK): link type (1 chart title, 2 value axis, 3 category axis, 4 data label, 7 series axis), series index and point index.
 */
public class ObjectLinkRecord implements Cloneable {

    private short linkType;

    private short seriesIndex;

    private short pointIndex;

    /** Link types. */
    public static final short CHART_TITLE = 1, VALUE_AXIS = 2, CATEGORY_AXIS = 3, DATA_LABEL = 4, SERIES_AXIS = 7;

    public ObjectLinkRecord() {
    }

    public ObjectLinkRecord(short linkType, short seriesIndex, short pointIndex) {
        this.linkType = linkType;
        this.seriesIndex = seriesIndex;
        this.pointIndex = pointIndex;
    }

    public short getLinkType() {
        return linkType;
    }

    public void setLinkType(short linkType) {
        this.linkType = linkType;
    }

    public short getSeriesIndex() {
        return seriesIndex;
    }

    public void setSeriesIndex(short seriesIndex) {
        this.seriesIndex = seriesIndex;
    }

    public short getPointIndex() {
        return pointIndex;
    }

    public void setPointIndex(short pointIndex) {
        this.pointIndex = pointIndex;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
