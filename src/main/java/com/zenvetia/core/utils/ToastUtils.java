/*
 * Every public method ends in showTypedToast, which starts from a plain toast built by
 * buildHintToast and, when an icon is given, swaps in its own TextView with that icon on the left.
 * Most methods are aliases; the ones taking only an int read the message from a string resource
 * with the caller's context.
 */
package com.zenvetia.core.utils;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.zenvetia.core.R;

/** Short toasts; the typed ones show an icon before the text. */
public class ToastUtils {
    public static Toast buildHintToast(Context context, String message) {
        // Built on the application context, so the toast keeps no reference to an activity.
        return Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
    }

    public static void showTypedToast(Context context, int icon, String message) {
        Toast toast = buildHintToast(context, message);
        // Icon 0 stands for no resource, so the platform's default toast look is kept.
        if (icon != 0) {
            // This view replaces the default one entirely, so the text is set here again, on the
            // toast_bg colour in white.
            TextView view = new TextView(context);
            view.setText(message);
            view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            view.setBackgroundResource(R.color.toast_bg);
            view.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
            // 16 dp on every side, 48 px at density 3.0.
            int padding = (int) CommonUtils.dp2px(context, 16);
            view.setPadding(padding, padding, padding, padding);
            toast.setView(view);
        }
        toast.show();
    }

    public static void showToast(Context context, int icon, String message) {
        showTypedToast(context, icon, message);
    }

    public static void show(Context context, String message) {
        showTypedToast(context, 0, message);
    }

    public static void showShort(Context context, String message) {
        show(context, message);
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void showToastMessage(Context context, String message) {
        show(context, message);
    }

    public static void showToast(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void showToastRes(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showResToast(Context context, int resId) {
        showToast(context, resId);
    }
}
