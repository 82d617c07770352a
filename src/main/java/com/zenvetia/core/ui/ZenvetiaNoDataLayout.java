/*
 * A centered TextView that shows the no-data message by default; it has only the XML inflation
 * constructor.
 */
package com.zenvetia.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.zenvetia.core.R;

public class ZenvetiaNoDataLayout extends TextView {
    public ZenvetiaNoDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(R.string.zenvetia_no_data);
    }
}
