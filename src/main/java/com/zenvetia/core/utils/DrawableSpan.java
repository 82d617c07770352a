/*
 * Places a drawable in a line of text; ImageSpan sizes it by the drawable's bounds, so callers set
 * the bounds first.
 */
package com.zenvetia.core.utils;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** A drawable in a line of text, aligned on the text's baseline. */
public class DrawableSpan extends ImageSpan {
    public DrawableSpan(Drawable drawable) {
        super(drawable, ALIGN_BASELINE);
    }
}
