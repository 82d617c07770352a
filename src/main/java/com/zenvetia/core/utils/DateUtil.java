/*
 * Formats epoch milliseconds as the calendar day in the device's default time zone, with a new
 * SimpleDateFormat on each call.
 */
package com.zenvetia.core.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /** The day of the time as yyyy-MM-dd. */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
