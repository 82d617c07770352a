/*
 * A TextView built from XML that sets its text from a string resource and puts a drawable resource
 * on its left, clearing the top, right and bottom drawables.
 */
package com.zenvetia.app.ui.learn;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A lesson card's tab: an icon before its text. */
public class LearnTaskTextView extends TextView {
    public LearnTaskTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(int resId) {
        setText(resId);
    }

    public void setImgResources(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }
}
