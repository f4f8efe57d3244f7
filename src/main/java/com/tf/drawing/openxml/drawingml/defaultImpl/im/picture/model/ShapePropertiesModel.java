package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.LineStyleContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.PictureContext;

/**
 * A shape properties element (spPr), as the picture context it gives.
 */
public class ShapePropertiesModel {

    private final PictureContext pictureContext = new PictureContext();

    public PictureContext getPictureContext() {
        return pictureContext;
    }

    /** Takes a line element as the shape's outline. */
    public void setLine(LineModel line) {
        pictureContext.setLineContext(new LineStyleContext(line.getLine()));
    }
}
