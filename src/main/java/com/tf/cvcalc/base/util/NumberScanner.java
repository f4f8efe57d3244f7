/*
 * Turns typed text into a double and the index of the number format its writing implies, kept in
 * two fields that scan sets, so call scan before getValue or getFormatCode. scan rewrites the text
 * into Java number syntax, parses it with Double.parseDouble, and picks a format code from flags
 * set along the way.
 */
package com.tf.cvcalc.base.util;

import com.tf.common.i18n.LocaleProvider;
import com.tf.cvcalc.base.format.NumberFormatTable;

import java.text.DecimalFormatSymbols;

/**
 * Reads a number typed in the locale's way: a sign, digits with grouping separators, a decimal part, an
 * exponent and a percent sign, each where it may stand. It gives the value and the number format the
 * writing implies.
 */
public class NumberScanner {

    private double value;
    private short formatCode;

    public static DecimalFormatSymbols getSymbols() {
        return DecimalFormatSymbols.getInstance(LocaleProvider.getLocale());
    }

    /** Scans the whole text; throws NumberFormatException if it is not a number. */
    public void scan(NumberFormatTable formats, char[] text) {
        DecimalFormatSymbols symbols = getSymbols();
        String s = new String(text).trim();
        boolean percent = s.endsWith("%");
        if (percent) {
            s = s.substring(0, s.length() - 1).trim();
        }
        StringBuilder plain = new StringBuilder();
        int i = 0;
        // Only one leading sign is kept; a sign anywhere else is refused, except right after E.
        if (i < s.length() && (s.charAt(i) == '-' || s.charAt(i) == '+')) {
            plain.append(s.charAt(i++));
        }
        int digits = 0;
        boolean grouped = false;
        boolean decimals = false;
        boolean exponent = false;
        for (; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch >= '0' && ch <= '9') {
                plain.append(ch);
                digits++;
            } else if (ch == symbols.getGroupingSeparator() && !decimals && !exponent && digits > 0
                    && i + 1 < s.length() && Character.isDigit(s.charAt(i + 1))) {
                grouped = true;
            } else if (ch == symbols.getDecimalSeparator() && !decimals && !exponent) {
                plain.append('.');
                decimals = true;
            } else if ((ch == 'E' || ch == 'e') && digits > 0 && !exponent) {
                plain.append('E');
                exponent = true;
                if (i + 1 < s.length() && (s.charAt(i + 1) == '-' || s.charAt(i + 1) == '+')) {
                    plain.append(s.charAt(++i));
                }
            } else {
                throw new NumberFormatException(s);
            }
        }
        if (digits == 0) {
            throw new NumberFormatException(s);
        }
        // With '.' for decimals and ',' for grouping, "-1,234.5" becomes "-1234.5" with both
        // grouped and decimals set, so the code is "#,##0.00".
        value = Double.parseDouble(plain.toString());
        String code;
        // A percent sign divides the value, so "12%" gives 0.12 with "0%". It outranks an exponent
        // or grouping.
        if (percent) {
            value /= 100;
            code = decimals ? "0.00%" : "0%";
        } else if (exponent) {
            code = "0.00E+00";
        } else if (grouped) {
            code = decimals ? "#,##0.00" : "#,##0";
        } else {
            code = "General";
        }
        formatCode = formats.getIndex(code);
    }

    public double getValue() {
        return value;
    }

    public short getFormatCode() {
        return formatCode;
    }
}
