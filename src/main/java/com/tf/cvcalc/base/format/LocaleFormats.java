package com.tf.cvcalc.base.format;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The number format codes a locale writes its dates in.
 */
public class LocaleFormats {

    private final Locale locale;

    public LocaleFormats(Locale locale) {
        this.locale = locale;
    }

    /** The locale's short date format code, with four-digit years. */
    public String[] getDateFormats() {
        String pattern = ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, locale)).toPattern();
        return new String[] {pattern.replaceAll("y+", "yyyy").replace('M', 'm').replaceAll("[^dmy./\\- ]", "").trim()};
    }
}
