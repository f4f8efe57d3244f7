/*
 * Keeps a shape's position, size, rotation and flips. GroupTransform extends it with the offset
 * and extent its children are placed in. Every field stays null until set.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * The position, size, rotation and flips of a shape (xfrm).
 */
public class Transform2D {

    /**
     * Offset and extent hold EMU lengths, so a shape one inch from the left has an x of 914400.
     */
    private Offset offset;
    private Extent extent;
    /**
     * Boolean, so an absent flip reads as null rather than false, for flipV as well.
     */
    private Boolean flipH;
    private Boolean flipV;
    private Angle rotation;

    public Offset getOffset() {
        return offset;
    }

    public void setOffset(Offset offset) {
        this.offset = offset;
    }

    public Extent getExtent() {
        return extent;
    }

    public void setExtent(Extent extent) {
        this.extent = extent;
    }

    public Boolean getFlipH() {
        return flipH;
    }

    public void setFlipH(Boolean flipH) {
        this.flipH = flipH;
    }

    public Boolean getFlipV() {
        return flipV;
    }

    public void setFlipV(Boolean flipV) {
        this.flipV = flipV;
    }

    public Angle getRotation() {
        return rotation;
    }

    public void setRotation(Angle rotation) {
        this.rotation = rotation;
    }
}
