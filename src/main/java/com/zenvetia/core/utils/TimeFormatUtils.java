package com.zenvetia.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeFormatUtils {
    /** "2024-05-01 10:00:00" gives "2024.05.01"; text that is no date comes back unchanged. */
    public static String formatDate(String date) {
        try {
            return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA)
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }
}
