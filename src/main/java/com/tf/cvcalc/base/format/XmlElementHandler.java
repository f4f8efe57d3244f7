package com.tf.cvcalc.base.format;

import com.tf.cvcalc.base.util.NumberScanner;

/**
 * Answers the separators the program's locale writes lists with.
 */
public class XmlElementHandler {

    /** The list separator: a semicolon where the decimal separator is a comma, else a comma. */
    public char getSeparatorChar() {
        return NumberScanner.getSymbols().getDecimalSeparator() == ',' ? ';' : ',';
    }
}
