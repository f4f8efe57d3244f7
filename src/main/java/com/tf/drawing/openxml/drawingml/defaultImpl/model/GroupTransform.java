package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * The transform of a group: with the offset and extent its children's positions are given in.
 */
public class GroupTransform extends Transform2D {

    private Offset childOffset;
    private Extent childExtent;

    public Offset getChildOffset() {
        return childOffset;
    }

    public void setChildOffset(Offset childOffset) {
        this.childOffset = childOffset;
    }

    public Extent getChildExtent() {
        return childExtent;
    }

    public void setChildExtent(Extent childExtent) {
        this.childExtent = childExtent;
    }
}
