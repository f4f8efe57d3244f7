/*
 * Holds a picture's relationship id and, separately, the image data for it. Setting one does not
 * set the other, so the image stays null until a caller sets it.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.common.imageutil.ImageData;

/**
 * A picture's image, read from the part its relationship names.
 */
public class Blip {

    private String embed;
    private ImageData imageData;

    public String getEmbed() {
        return embed;
    }

    public void setEmbed(String embed) {
        this.embed = embed;
    }

    public ImageData getImageData() {
        return imageData;
    }

    public void setImageData(ImageData imageData) {
        this.imageData = imageData;
    }
}
