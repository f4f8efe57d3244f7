package com.tf.common.i18n;

import java.nio.charset.Charset;

/**
 * Maps Windows code page numbers, as files store them, to Java encoding names.
 */
public final class CodePages {

    private CodePages() {
    }

    /** The encoding of a code page, or null when Java knows none for it. */
    public static String getEncoding(int codePage) {
        switch (codePage) {
            case 1200:
                return "UTF-16LE";
            case 367:
                return "US-ASCII";
            case 10000:
            case 32768:
                return "x-MacRoman";
            case 32769:
                return "windows-1252";
            default:
                for (String name : new String[] {"Cp" + codePage, "MS" + codePage}) {
                    if (Charset.isSupported(name)) {
                        return name;
                    }
                }
                return null;
        }
    }
}
