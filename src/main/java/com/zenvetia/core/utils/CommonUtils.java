/*
 * Stateless helpers for screens: checks on phone numbers, nicknames and free text, dp to px and
 * screen sizes from the context's display metrics, the status bar height from ImmersionBar, hiding
 * the soft keyboard, and number formatting. Many public methods are aliases that forward to one
 * base method, so changing the base changes every alias.
 */
package com.zenvetia.core.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.gyf.immersionbar.ImmersionBar;

import java.util.Locale;
import java.util.regex.Pattern;

public class CommonUtils {
    /** A mainland mobile number: 11 digits, starting 13 to 19. */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    /**
     * Matches one character that is not a letter, a digit, whitespace or one of the listed ASCII
     * and full-width punctuation marks.
     */
    private static final Pattern SPECIAL_SYMBOL = Pattern.compile("[^\\p{L}\\p{N}\\s,.!?，。！？、]");

    public static boolean isPhoneNumber(String phone) {
        // matches() needs the whole string to fit, so a 12-digit number or one with spaces fails;
        // null gives false.
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean isMobileNumber(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isValidPhone(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean hasSpecialSymbol(String text) {
        // find() needs one such character anywhere: "hi!" gives false and "hi#" gives true.
        return SPECIAL_SYMBOL.matcher(text).find();
    }

    /** Chinese characters, letters, digits and underscores only. */
    public static boolean isValidNickname(String nickname) {
        // Java's \w is ASCII letters, digits and underscore here, and the + rejects an empty name.
        return nickname.matches("[\\u4e00-\\u9fa5\\w]+");
    }

    public static float dpToPx(Context context, float dp) {
        // 16 dp at density 3.0 gives 48.0 px; the result is not rounded.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The screen width in px less an inset in px. */
    public static int getScreenWidth(Context context, int inset) {
        return getScreenWidth(context) - inset;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return ImmersionBar.getStatusBarHeight(context);
    }

    public static void hideSoftInput(Activity activity) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /** "12345" or "12345.0" gives "12,345". */
    public static String formatNumber(String number) {
        // The cast drops the fraction, so "12345.9" gives "12,345"; text that is no number throws
        // NumberFormatException.
        return String.format(Locale.US, "%,d", (long) Double.parseDouble(number));
    }

    /** Rounded to one decimal place: 12.345 gives 12.3. */
    public static double roundToDecimal(double value) {
        // Math.round rounds halves up: 2.25 becomes 22.5, then 23, then 2.3, while -2.25 becomes
        // -22 and -2.2.
        return Math.round(value * 10) / 10.0;
    }
}
