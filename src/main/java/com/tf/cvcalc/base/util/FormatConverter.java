package com.tf.cvcalc.base.util;

import java.util.Map;

/**
 * Turns the number formats a file names ("Short Date", "Percent" ...) into format codes.
 */
public final class FormatConverter {

    private static final Map<String, String> NAMED = Map.ofEntries(
            Map.entry("General Number", "General"), Map.entry("General Date", "m/d/yyyy h:mm"),
            Map.entry("Long Date", "dddd, mmmm dd, yyyy"), Map.entry("Medium Date", "d-mmm-yy"),
            Map.entry("Short Date", "m/d/yyyy"), Map.entry("Long Time", "h:mm:ss AM/PM"),
            Map.entry("Medium Time", "h:mm AM/PM"), Map.entry("Short Time", "h:mm"),
            Map.entry("Fixed", "0.00"), Map.entry("Standard", "#,##0.00"), Map.entry("Percent", "0.00%"),
            Map.entry("Scientific", "0.00E+00"), Map.entry("Yes/No", "\"Yes\";\"Yes\";\"No\""),
            Map.entry("True/False", "\"True\";\"True\";\"False\""), Map.entry("On/Off", "\"On\";\"On\";\"Off\""));

    private FormatConverter() {
    }

    /**
     * The format code for a format as a file writes it: a named format becomes its code, "Currency" with the
     * locale's currency symbol; any other format is a code already and is kept as written.
     */
    public static String toFormatCode(String format, String currencySymbol, char groupingSeparator,
            char decimalSeparator) {
        if (format.equalsIgnoreCase("Currency")) {
            return "\"" + currencySymbol + "\"#,##0.00_);[Red]\\(\"" + currencySymbol + "\"#,##0.00\\)";
        }
        return NAMED.getOrDefault(format, format);
    }

    private static final FormatConverter INSTANCE = new FormatConverter();

    /** The converter a workbook hands its readers. */
    public static FormatConverter getInstance() {
        return INSTANCE;
    }

    /** The format code for a format as a file writes it, with the locale's symbols (see toFormatCode). */
    public String convert(String format) {
        java.text.DecimalFormatSymbols symbols = java.text.DecimalFormatSymbols.getInstance();
        return toFormatCode(format, symbols.getCurrencySymbol(), symbols.getGroupingSeparator(),
                symbols.getDecimalSeparator());
    }
}
