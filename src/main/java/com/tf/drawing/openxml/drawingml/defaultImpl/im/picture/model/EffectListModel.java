package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.PictureContext;

/**
 * An effect list element, as a picture context holding its shadow.
 */
public class EffectListModel {

    private PictureContext pictureContext = new PictureContext();

    public PictureContext getPictureContext() {
        return pictureContext;
    }
}
