/*
 * Same call as EventStatistics.onEvent: event and page go to AnalyticsUtil.log with -1 as the id.
 */
package com.zenvetia.core.utils;

/** Page events for analytics, recorded to the log through AnalyticsUtil. */
public class EventTracker {
    public static void track(String event, String page) {
        AnalyticsUtil.log(event, page, -1);
    }
}
