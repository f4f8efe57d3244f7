/*
 * Maps the system colour names DrawingML uses to 24-bit RGB ints taken from the platform's
 * java.awt.SystemColor values. Unknown names and null give 0, which is also black, so a caller
 * cannot tell them apart from a black system colour.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture;

import java.awt.SystemColor;

/**
 * The RGB values of the system colours DrawingML names.
 */
public final class SystemColorMapper {

    private SystemColorMapper() {
    }

    public static int toRgb(String name) {
        if (name == null) {
            return 0;
        }
        switch (name) {
            case "window":
                // getRGB returns ARGB, and the mask drops the alpha byte, so opaque white
                // 0xFFFFFFFF becomes 0xFFFFFF.
                return SystemColor.window.getRGB() & 0xFFFFFF;
            case "windowText":
                return SystemColor.windowText.getRGB() & 0xFFFFFF;
            case "btnFace":
            // btnFace and menu both give the control colour.
            case "menu":
                return SystemColor.control.getRGB() & 0xFFFFFF;
            case "highlight":
                return SystemColor.textHighlight.getRGB() & 0xFFFFFF;
            case "highlightText":
                return SystemColor.textHighlightText.getRGB() & 0xFFFFFF;
            case "grayText":
                return SystemColor.textInactiveText.getRGB() & 0xFFFFFF;
            default:
                return 0;
        }
    }
}
