package com.tf.cvcalc.base.format;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;

/**
 * Turns dates into serial numbers: days since 1899-12-30, or since 1904-01-01 in the 1904 date system, with
 * the time of day as the fraction.
 */
public final class DateTimeUtil {

    private DateTimeUtil() {
    }

    public static double toSerial(boolean date1904, Calendar time) {
        long days = toSerial(date1904, LocalDate.of(time.get(Calendar.YEAR), time.get(Calendar.MONTH) + 1,
                time.get(Calendar.DAY_OF_MONTH)));
        long millis = ((time.get(Calendar.HOUR_OF_DAY) * 60L + time.get(Calendar.MINUTE)) * 60
                + time.get(Calendar.SECOND)) * 1000 + time.get(Calendar.MILLISECOND);
        return days + millis / 86400000.0;
    }

    /** The serial number of a day. */
    static long toSerial(boolean date1904, LocalDate date) {
        long days = ChronoUnit.DAYS.between(date1904 ? LocalDate.of(1904, 1, 1) : LocalDate.of(1899, 12, 30), date);
        // serial 60 is 29 February 1900, a day the serial numbers count although it did not exist
        return !date1904 && days < 61 ? days - 1 : days;
    }
}
