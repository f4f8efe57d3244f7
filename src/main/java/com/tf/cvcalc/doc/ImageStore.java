package com.tf.cvcalc.doc;

import com.tf.common.imageutil.ImageData;

import java.util.ArrayList;
import java.util.List;

/**
 * The images of a workbook's pictures; a picture refers to its image by index.
 */
public class ImageStore {

    private final List<ImageData> images = new ArrayList<>();

    /** Adds an image and gives its index. */
    public int add(ImageData image) {
        images.add(image);
        return images.size() - 1;
    }

    public ImageData get(int index) {
        return images.get(index);
    }

    public int size() {
        return images.size();
    }

    /** Adds an image and gives its index, as add. */
    public int addImage(ImageData image) {
        return add(image);
    }

    /** The image at an index, as get. */
    public ImageData getImage(int index) {
        return get(index);
    }

    /**
     * Gives up a reader's hold on an image it moved into a fill; the image stays in the store, so
     * indexes stay valid.
     */
    public void release(int index) {
    }
}
