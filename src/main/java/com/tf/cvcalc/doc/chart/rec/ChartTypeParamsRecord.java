package com.tf.cvcalc.doc.chart.rec;

/**
 * The 3-D settings of a chart group (CHART3D) as the .xls chart reader fills it.
 */
public class ChartTypeParamsRecord extends Chart3DRecord {

    public void setSizeIndex(short sizeIndex) {
        setRotation(sizeIndex);
    }

    public void setStyle(short style) {
        setElevation(style);
    }

    public void setStartAngle(short startAngle) {
        setDistance(startAngle);
    }

    public void setProjectionHeight(short projectionHeight) {
        setHeightPercent(projectionHeight);
    }

    public void setHoleSize(short holeSize) {
        setDepthPercent(holeSize);
    }

    public void setFirstSliceAngle(short firstSliceAngle) {
        setGapDepth(firstSliceAngle);
    }

    /** The CHART3D flags: perspective (bit 0), clustered (1), automatic scaling (2). */
    public void setRadarStyle(short radarStyle) {
        setRightAngleAxes((radarStyle & 0x01) == 0);
        setClustered((radarStyle & 0x02) != 0);
        setAutoScaling((radarStyle & 0x04) != 0);
    }
}
