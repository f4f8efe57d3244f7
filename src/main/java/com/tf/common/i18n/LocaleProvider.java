/*
 * Gives the JVM's default locale for formatting numbers, dates and currencies.
 */
package com.tf.common.i18n;

import java.util.Locale;

public final class LocaleProvider {

    private LocaleProvider() {
    }

    public static Locale getLocale() {
        return Locale.getDefault(Locale.Category.FORMAT);
    }
}
