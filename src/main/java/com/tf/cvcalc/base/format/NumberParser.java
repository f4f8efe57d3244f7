package com.tf.cvcalc.base.format;

import java.time.DateTimeException;
import java.time.LocalDate;

/**
 * Reads a date written in the order of a date format code into its serial number: days since 1899-12-30.
 */
public class NumberParser {

    /** The order of the fields of a date pattern such as "dd/mm/yyyy", as a string of 'd', 'm' and 'y'. */
    public String compilePattern(String pattern) {
        StringBuilder order = new StringBuilder();
        for (String field : pattern.split("[^dmy]+")) {
            if (!field.isEmpty()) {
                order.append(field.charAt(0));
            }
        }
        return order.toString();
    }

    /**
     * Parses the digit groups of the context's text in the pattern's order. A date that does not exist
     * (month 13, 31 April) is refused, unless lenient, when it rolls over into the next month or year.
     */
    public double parse(String pattern, ParseContext context, boolean lenient) {
        String source = context.getSource().substring(context.getPosition());
        String[] parts = source.split("[^0-9]+");
        int offset = parts.length > 0 && parts[0].isEmpty() ? 1 : 0;
        if (parts.length - offset != pattern.length()) {
            throw new IllegalArgumentException("not a date: " + source);
        }
        int day = 1;
        int month = 1;
        int year = 0;
        for (int i = 0; i < pattern.length(); i++) {
            int value = Integer.parseInt(parts[i + offset]);
            switch (pattern.charAt(i)) {
                case 'd': day = value; break;
                case 'm': month = value; break;
                default:
                    year = parts[i + offset].length() <= 2 ? (value < 30 ? 2000 + value : 1900 + value) : value;
            }
        }
        LocalDate date;
        try {
            date = lenient ? LocalDate.of(year, 1, 1).plusMonths(month - 1).plusDays(day - 1)
                    : LocalDate.of(year, month, day);
        } catch (DateTimeException e) {
            throw new IllegalArgumentException("not a date: " + source, e);
        }
        context.setPosition(context.getSource().length());
        return DateTimeUtil.toSerial(false, date);
    }
}
