// Stand-in for ShapeView's ShapeEditText (com.hjq.shape, not served here).
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ShapeEditText extends EditText {
    /**
     * Ignores shape attributes, unlike the library.
     */
    public ShapeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
