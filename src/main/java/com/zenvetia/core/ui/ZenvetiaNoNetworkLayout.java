package com.zenvetia.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The page shown in place of content that could not be loaded. */
public class ZenvetiaNoNetworkLayout extends LinearLayout {
    public ZenvetiaNoNetworkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
