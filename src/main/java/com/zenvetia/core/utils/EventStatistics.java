/*
 * Three entry points that all end in AnalyticsUtil.log; onEvent and recordEvent do the same thing
 * and pass -1 where trackEvent passes an id.
 */
package com.zenvetia.core.utils;

/** Page events for analytics, recorded to the log through AnalyticsUtil. */
public class EventStatistics {
    public static void trackEvent(String event, String page, int id) {
        AnalyticsUtil.log(event, page, id);
    }

    public static void onEvent(String event, String page) {
        AnalyticsUtil.log(event, page, -1);
    }

    public static void recordEvent(String event, String page) {
        AnalyticsUtil.log(event, page, -1);
    }
}
