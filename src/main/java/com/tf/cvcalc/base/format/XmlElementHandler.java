package com.tf.cvcalc.base.format;

import com.tf.common.i18n.LocaleProvider;

import java.text.DecimalFormatSymbols;

/**
 * Answers the separators the program's locale writes lists with.
 */
public class XmlElementHandler {

    /** The list separator: a semicolon where the decimal separator is a comma, else a comma. */
    public char getSeparatorChar() {
        return DecimalFormatSymbols.getInstance(LocaleProvider.getLocale()).getDecimalSeparator() == ',' ? ';' : ',';
    }
}
