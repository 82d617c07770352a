package com.zenvetia.core.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class SpanUtils {
    /** Colours text[colorStart, colorEnd) and sets text[sizeStart, sizeEnd) to textSizePx. */
    public static SpannableString buildColorSizeSpan(String text, int colorStart, int colorEnd, int color,
                                                     int sizeStart, int sizeEnd, int textSizePx) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), colorStart, colorEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(textSizePx), sizeStart, sizeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
