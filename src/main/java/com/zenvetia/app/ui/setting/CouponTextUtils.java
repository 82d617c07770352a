/*
 * Stateless text helpers for the coupon screen.
 */
package com.zenvetia.app.ui.setting;

import android.content.Context;

/** Texts of the coupon detail screen. */
public class CouponTextUtils {
    /** The coupon number in groups of four, e.g. "1234 5678 90". */
    public static String formatCouponNumber(String number) {
        // The lookahead stops a space after the last group: "12345678" becomes "1234 5678", and
        // null gives "".
        return number == null ? "" : number.replaceAll("(.{4})(?=.)", "$1 ");
    }

    public static CharSequence formatValidPeriod(Context context, int format, String begin, String end) {
        // format must be a string resource that takes begin and then end.
        return context.getString(format, begin, end);
    }
}
