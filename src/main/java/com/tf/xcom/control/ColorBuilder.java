package com.tf.xcom.control;

import com.tf.common.imageutil.ImageData;

/**
 * Builds the codes the program's controls show images and colours by.
 */
public final class ColorBuilder {

    private ColorBuilder() {
    }

    /** The code of an image: its format. */
    public static int encode(ImageData image) {
        return image.getType();
    }
}
