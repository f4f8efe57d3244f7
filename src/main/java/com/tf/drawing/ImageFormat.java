package com.tf.drawing;

/**
 * A picture's format: the index of its image in the workbook's image store and the part of the image shown.
 */
public class ImageFormat {

    private int imageIndex = -1;
    private BoundsRect sourceRect;

    /** The image store index, or -1 when the picture has no image. */
    public int getImageIndex() {
        return imageIndex;
    }

    public void setImageIndex(int imageIndex) {
        this.imageIndex = imageIndex;
    }

    /** The cropping of the image: the shares cut off each side, or null. */
    public BoundsRect getSourceRect() {
        return sourceRect;
    }

    public void setSourceRect(BoundsRect sourceRect) {
        this.sourceRect = sourceRect;
    }

    /** The image's index in the workbook's image store, as getImageIndex. */
    public int getIndex() {
        return getImageIndex();
    }
}
