package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture;

import com.tf.drawing.FillFormat;

/**
 * Makes the fill of a picture-filled shape from a loaded picture.
 */
public class PictureBuilder {

    /**
     * @param imageIndex the picture's index in the image store
     * @return a picture fill (fill type 3) of that picture
     */
    public FillFormat buildFill(int imageIndex) {
        FillFormat fill = new FillFormat();
        fill.setType(3);
        fill.setImageIndex(imageIndex);
        return fill;
    }
}
