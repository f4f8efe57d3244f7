package com.tf.cvcalc.base.format;

import com.tf.common.i18n.LocaleProvider;

import java.text.DecimalFormatSymbols;

/**
 * The currency symbol and the separators the program's locale writes numbers with.
 */
public class FormatHelper {

    public String getCurrencySymbol() {
        return DecimalFormatSymbols.getInstance(LocaleProvider.getLocale()).getCurrencySymbol();
    }

    public static char getGroupingSeparator() {
        return DecimalFormatSymbols.getInstance(LocaleProvider.getLocale()).getGroupingSeparator();
    }

    public static char getDecimalSeparator() {
        return DecimalFormatSymbols.getInstance(LocaleProvider.getLocale()).getDecimalSeparator();
    }
}
