/*
 * buildColorSizeSpan styles two ranges of a fixed string at once, while Builder appends segments
 * one by one. Builder remembers where the last segment starts, so a setter covers that segment
 * only and must be called before the next append.
 */
package com.zenvetia.core.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class SpanUtils {
    /** Colours text[colorStart, colorEnd) and sets text[sizeStart, sizeEnd) to textSizePx. */
    public static SpannableString buildColorSizeSpan(String text, int colorStart, int colorEnd, int color,
                                                     int sizeStart, int sizeEnd, int textSizePx) {
        SpannableString span = new SpannableString(text);
        // Ranges are half-open and must lie inside the text with start not after end, or setSpan
        // throws; "Score 90" with 6 and 8 colours "90".
        span.setSpan(new ForegroundColorSpan(color), colorStart, colorEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(textSizePx), sizeStart, sizeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static Builder getBuilder(CharSequence text) {
        return new Builder().append(text);
    }

    /** Text in segments; a setter styles the segment appended last. */
    public static class Builder {
        private final SpannableStringBuilder text = new SpannableStringBuilder();
        private int start;

        public Builder append(CharSequence segment) {
            // Taken before appending, so it is the first index of the new segment.
            start = text.length();
            text.append(segment);
            return this;
        }

        public Builder setForegroundColor(int color) {
            // getBuilder("Total ").append("12") leaves start at 6, so the colour covers "12" at
            // [6, 8).
            text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public CharSequence create() {
            // The builder's own buffer is returned, not a copy, so a later append also changes
            // text already handed out.
            return text;
        }
    }
}
