/*
 * Converts date strings between display forms and counts seconds to a moment. Each call builds its
 * own SimpleDateFormat in the China locale and the device's time zone, and text that does not
 * parse falls back to the input, null, "" or 0 rather than throwing; parseDate is the shared
 * parser for "yyyy-MM-dd HH:mm".
 */
package com.zenvetia.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatUtils {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";

    /** "2024-05-01 10:00:00" gives "2024.05.01"; text that is no date comes back unchanged. */
    public static String formatDate(String date) {
        try {
            // parse reads from the start and ignores what follows, so a trailing time is allowed;
            // a null date is caught and returned as null.
            return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA)
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    /** Seconds from now until "yyyy-MM-dd HH:mm" (negative once past); 0 for text that is no such time. */
    public static long secondsFromNow(String dateTime) {
        Date date = parseDate(dateTime);
        // Integer division truncates toward zero: 1,999 ms ahead gives 1, and 1,999 ms past gives
        // -1.
        return date == null ? 0 : (date.getTime() - System.currentTimeMillis()) / 1000;
    }

    public static Date parseDate(String dateTime) {
        try {
            // The parser is lenient, so "2024-13-01 10:00" rolls over to January 2025 instead of
            // failing.
            return new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(dateTime);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** "MM月dd日 HH:mm", or "" without a date. */
    public static String formatTime(Date date) {
        return date == null ? "" : new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(date);
    }

    /** "2024-05-01 10:00" gives "05.01 10:00". */
    public static String formatMockDate(String dateTime) {
        Date date = parseDate(dateTime);
        return date == null ? "" : new SimpleDateFormat("MM.dd HH:mm", Locale.CHINA).format(date);
    }

    /** Seconds as "HH:mm:ss". */
    public static String formatLeftTime(int seconds) {
        // 3725 gives "01:02:05"; hours are not capped, so 90000 gives "25:00:00".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
