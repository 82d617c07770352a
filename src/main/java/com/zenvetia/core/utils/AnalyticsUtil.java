/*
 * Sends every tracking method to a single info log line with the tag Analytics.
 */
package com.zenvetia.core.utils;

import android.content.Context;
import android.util.Log;

/** User actions for analytics; there is no analytics service, so they go to the log. */
public class AnalyticsUtil {
    static void log(String event, String page, int id) {
        // An id of -1 is left out: trackEvent(ctx, "click", "home", 5) logs "home click 5", the
        // three-argument forms log "home click", and an explicit -1 logs the same.
        Log.i("Analytics", page + " " + event + (id == -1 ? "" : " " + id));
    }

    public static void trackEvent(Context context, String event, String page, int id) {
        log(event, page, id);
    }

    public static void trackEvent(Context context, String event, String page) {
        log(event, page, -1);
    }

    public static void recordAction(Context context, String event, String page) {
        log(event, page, -1);
    }

    public static void track(Context context, String event, String page, int id) {
        log(event, page, id);
    }

    public static void trackProductEvent(Context context, String event, String page, int productId) {
        log(event, page, productId);
    }
}
