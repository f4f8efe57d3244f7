package com.tf.cvcalc.base.format;

import com.tf.cvcalc.base.util.NumberScanner;

/**
 * The currency symbol and the separators the program's locale writes numbers with.
 */
public class FormatHelper {

    public String getCurrencySymbol() {
        return NumberScanner.getSymbols().getCurrencySymbol();
    }

    public static char getGroupingSeparator() {
        return NumberScanner.getSymbols().getGroupingSeparator();
    }

    public static char getDecimalSeparator() {
        return NumberScanner.getSymbols().getDecimalSeparator();
    }
}
