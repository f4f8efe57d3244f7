package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.BoundsRect;

/**
 * A source rectangle element: the shares of the image cut off each side.
 */
public class SourceRectModel {

    private BoundsRect rect = new BoundsRect();

    public BoundsRect getRect() {
        return rect;
    }
}
