/*
 * Lets the owner switch vertical scrolling off and on at run time; RecyclerView asks
 * canScrollVertically before it scrolls, so false stops the list from scrolling itself.
 */
package com.zenvetia.core.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** A vertical LinearLayoutManager whose scrolling can be switched off (for a list inside a list). */
public class ScrollLinearLayoutManager extends LinearLayoutManager {
    private boolean scrollEnabled = true;

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must allow it: a horizontal layout stays unscrollable vertically even with the flag
        // on.
        return scrollEnabled && super.canScrollVertically();
    }
}
