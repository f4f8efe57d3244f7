package com.tf.xcom.image;

/**
 * Whether images are converted on import, as {@link ImageSupport#isEnabled()}.
 */
public final class ImageConfig {

    private ImageConfig() {
    }

    public static boolean isConversionEnabled() {
        return ImageSupport.isEnabled();
    }
}
