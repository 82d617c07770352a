// Stand-in for ShapeView's TextColorBuilder (com.hjq.shape, not served here), with the members the app calls.
package com.hjq.shape.builder;

import android.widget.TextView;

public class TextColorBuilder {
    private final TextView view;
    private int color;

    public TextColorBuilder(TextView view) {
        this.view = view;
    }

    public TextColorBuilder setTextColor(int color) {
        this.color = color;
        return this;
    }

    public void intoTextColor() {
        view.setTextColor(color);
    }
}
