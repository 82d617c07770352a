/*
 * Shows a message dialog in one call: no title, an OK button labelled by android.R.string.ok with
 * no listener, so it only dismisses, and cancelable as given.
 */
package com.zenvetia.core.utils;

import android.content.Context;

public class DialogUtils {
    /** Shows a message with an OK button. */
    public static void showDialog(Context context, boolean cancelable, String message) {
        DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(context);
        builder.setMessage(message);
        builder.setPositiveTextRes(android.R.string.ok);
        builder.setCancelable(cancelable);
        builder.create().show();
    }
}
