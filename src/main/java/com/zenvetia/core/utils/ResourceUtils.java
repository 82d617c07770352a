/*
 * Resolves colours and drawables through ContextCompat, which applies the context's theme on every
 * API level; an unknown id throws Resources.NotFoundException.
 */
package com.zenvetia.core.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class ResourceUtils {
    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
