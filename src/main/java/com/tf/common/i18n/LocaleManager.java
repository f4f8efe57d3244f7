package com.tf.common.i18n;

import java.util.Locale;

/**
 * The program's locale under a second name: {@link LocaleProvider}.
 */
public final class LocaleManager {

    private LocaleManager() {
    }

    public static Locale getLocale() {
        return LocaleProvider.getLocale();
    }
}
