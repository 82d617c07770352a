// Stand-in for ShapeView's TextColorBuilder (com.hjq.shape, not served here), under the names its callers use:
// f text colour, c apply.
package com.hjq.shape.builder;

import android.widget.TextView;

public class TextColorBuilder {
    private final TextView view;
    private int color;

    public TextColorBuilder(TextView view) {
        this.view = view;
    }

    public TextColorBuilder f(int color) {
        this.color = color;
        return this;
    }

    public void c() {
        view.setTextColor(color);
    }
}
