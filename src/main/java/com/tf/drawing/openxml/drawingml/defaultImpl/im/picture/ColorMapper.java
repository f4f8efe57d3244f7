package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture;

/**
 * The colours of the default theme, by scheme colour index (0 bg1, 1 tx1, 2 bg2, 3 tx2, 4..9 accent1..6,
 * 10 hlink, 11 folHlink, 12 dk1, 13 lt1, 14 dk2, 15 lt2).
 */
public final class ColorMapper {

    private static final int[] DEFAULT_SCHEME = {
        0xFFFFFF, 0x000000, 0xEEECE1, 0x1F497D, 0x4F81BD, 0xC0504D, 0x9BBB59, 0x8064A2, 0x4BACC6, 0xF79646,
        0x0000FF, 0x800080, 0x000000, 0xFFFFFF, 0x1F497D, 0xEEECE1
    };

    /** The theme colour order (lt1, dk1, lt2, dk2, accent1..6, hlink, folHlink) of each scheme index. */
    private static final int[] THEME_INDEX = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 1, 0, 3, 2};

    private static final String[] SCHEME_NAMES = {
        "bg1", "tx1", "bg2", "tx2", "accent1", "accent2", "accent3", "accent4", "accent5", "accent6", "hlink",
        "folHlink", "dk1", "lt1", "dk2", "lt2"
    };

    private ColorMapper() {
    }

    /** The default theme's RGB value of a scheme colour index. */
    public static int toRgb(int schemeIndex) {
        return schemeIndex >= 0 && schemeIndex < DEFAULT_SCHEME.length ? DEFAULT_SCHEME[schemeIndex] : 0;
    }

    /** The index in the theme's colour list (lt1, dk1, lt2, dk2, accents, links) of a scheme colour index. */
    public static int toThemeIndex(int schemeIndex) {
        return schemeIndex >= 0 && schemeIndex < THEME_INDEX.length ? THEME_INDEX[schemeIndex] : -1;
    }

    /** The scheme colour index of a name (bg1, tx1, accent1 ...), or -1. */
    public static int toSchemeIndex(String name) {
        for (int i = 0; i < SCHEME_NAMES.length; i++) {
            if (SCHEME_NAMES[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
