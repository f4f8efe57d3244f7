package com.tf.cvcalc.base.format;

/**
 * Text helpers.
 */
public final class TextUtil {

    private TextUtil() {
    }

    /** The text with every occurrence of target replaced. */
    public static String replaceText(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }
}
