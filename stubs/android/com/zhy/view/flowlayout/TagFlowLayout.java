/* A stand-in for FlowLayout's TagFlowLayout (com.zhy:flowlayout-lib): a plain container. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TagFlowLayout extends FrameLayout {
    /**
     * Stacks children; the library wraps tags into rows.
     */
    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
