/*
 * Holds one chart group's 3-D view settings as plain fields with defaults, which readers overwrite
 * through setters and copy with clone. The booleans and the raw flags and options ints are
 * separate fields. setFlags and setOptions store their value without touching rightAngleAxes,
 * autoScaling or clustered, so a reader must set both kinds when both are wanted.
 */
package com.tf.cvcalc.doc.chart.rec;

/**
 * 3-D settings of a chart group (CHART3D): rotation, elevation, perspective distance, height and depth percent, gap depth, and whether the axes are at right angles and the height is scaled automatically.
 */
public class Chart3DRecord implements Cloneable {

    /**
     * A rotation of 20, an elevation of 15 and a distance of 30 are the view a record has before
     * any reader sets it.
     */
    private short rotation = 20;

    private short elevation = 15;

    private short distance = 30;

    /**
     * Height and depth start at 100 percent and gap depth at 150, so an unset record keeps these
     * proportions.
     */
    private short heightPercent = 100;

    private short depthPercent = 100;

    private short gapDepth = 150;

    /**
     * False by default, unlike autoScaling, which starts true.
     */
    private boolean rightAngleAxes;

    private boolean autoScaling = true;

    private boolean clustered;

    private int flags;

    private int options;

    /**
     * Stays 0.0 until setScale is called; nothing here derives it from the other fields.
     */
    private double scale;

    private short variant;

    public short getRotation() {
        return rotation;
    }

    public void setRotation(short rotation) {
        this.rotation = rotation;
    }

    public short getElevation() {
        return elevation;
    }

    public void setElevation(short elevation) {
        this.elevation = elevation;
    }

    public short getDistance() {
        return distance;
    }

    public void setDistance(short distance) {
        this.distance = distance;
    }

    public short getHeightPercent() {
        return heightPercent;
    }

    public void setHeightPercent(short heightPercent) {
        this.heightPercent = heightPercent;
    }

    public short getDepthPercent() {
        return depthPercent;
    }

    public void setDepthPercent(short depthPercent) {
        this.depthPercent = depthPercent;
    }

    public short getGapDepth() {
        return gapDepth;
    }

    public void setGapDepth(short gapDepth) {
        this.gapDepth = gapDepth;
    }

    public boolean isRightAngleAxes() {
        return rightAngleAxes;
    }

    public void setRightAngleAxes(boolean rightAngleAxes) {
        this.rightAngleAxes = rightAngleAxes;
    }

    public boolean isAutoScaling() {
        return autoScaling;
    }

    public void setAutoScaling(boolean autoScaling) {
        this.autoScaling = autoScaling;
    }

    public boolean isClustered() {
        return clustered;
    }

    public void setClustered(boolean clustered) {
        this.clustered = clustered;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getOptions() {
        return options;
    }

    public void setOptions(int options) {
        this.options = options;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public short getVariant() {
        return variant;
    }

    public void setVariant(short variant) {
        this.variant = variant;
    }

    @Override
    public Object clone() {
        try {
            // Makes a field-by-field copy; every field is primitive, so the clone is independent
            // of the original.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
