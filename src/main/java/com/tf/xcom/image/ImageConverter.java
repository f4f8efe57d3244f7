package com.tf.xcom.image;

import com.thinkfree.io.StreamUtil;

/**
 * Stand-in for the host program's image converter, which turns images its renderer cannot show into a format it
 * can. This program shows no images, so every image is kept as it is.
 */
public final class ImageConverter {

    private ImageConverter() {
    }

    /** The image to show for an image of a format (ImageUtil's constants). */
    public static StreamUtil convert(StreamUtil image, int format) {
        return image;
    }
}
