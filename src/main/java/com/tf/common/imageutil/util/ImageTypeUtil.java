package com.tf.common.imageutil.util;

/**
 * The format of an image's bytes, as {@link ImageUtil#detectFormat(byte[])}.
 */
public final class ImageTypeUtil {

    private ImageTypeUtil() {
    }

    public static int detectType(byte[] bytes) {
        return ImageUtil.detectFormat(bytes);
    }
}
