package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context;

import com.tf.drawing.BoundsRect;
import com.tf.drawing.FillFormat;

/**
 * A shape's picture fill as read (a:blipFill): the fill, how the picture fills the shape (5 stretched,
 * 6 tiled) and the rectangle it is stretched to (a:fillRect, shares of the shape).
 */
public class ShapeContext {

    private final FillFormat fillFormat;

    private Integer fillMode = Integer.valueOf(5);

    private BoundsRect stretchRect;

    public ShapeContext(FillFormat fillFormat) {
        this.fillFormat = fillFormat;
    }

    public FillFormat getFillFormat() {
        return fillFormat;
    }

    public Integer getFillMode() {
        return fillMode;
    }

    public void setFillMode(Integer fillMode) {
        this.fillMode = fillMode;
    }

    public BoundsRect getStretchRect() {
        return stretchRect;
    }

    public void setStretchRect(BoundsRect stretchRect) {
        this.stretchRect = stretchRect;
    }
}
