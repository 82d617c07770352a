// Stand-in for ShapeView's ShapeButton (com.hjq.shape, not served here).
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ShapeButton extends Button {
    /**
     * Ignores shape attributes, unlike the library.
     */
    public ShapeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
