package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.Blip;

/**
 * A blip element: the picture's image.
 */
public class BlipModel {

    private Blip blip = new Blip();

    public Blip getBlip() {
        return blip;
    }
}
