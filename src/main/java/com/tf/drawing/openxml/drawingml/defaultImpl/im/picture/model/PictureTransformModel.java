package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.GroupTransform;

/**
 * A group's transform element (xfrm), with the child offset and extent.
 */
public class PictureTransformModel {

    private GroupTransform transform = new GroupTransform();

    public GroupTransform getTransform() {
        return transform;
    }
}
