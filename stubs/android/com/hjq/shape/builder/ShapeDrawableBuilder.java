// Stand-in for ShapeView's ShapeDrawableBuilder (com.hjq.shape, not served here), under the names its callers use:
// m solid colour, n gradient colours, k corner radius, p stroke colour, q stroke width, e apply as background.
package com.hjq.shape.builder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ShapeDrawableBuilder {
    private final View view;
    private final GradientDrawable drawable = new GradientDrawable();
    private int strokeColor;
    private int strokeWidth;

    public ShapeDrawableBuilder(View view) {
        this.view = view;
    }

    public ShapeDrawableBuilder m(int color) {
        drawable.setColor(color);
        return this;
    }

    public ShapeDrawableBuilder n(int startColor, int endColor) {
        drawable.setColors(new int[] {startColor, endColor});
        return this;
    }

    public ShapeDrawableBuilder k(float radius) {
        drawable.setCornerRadius(radius);
        return this;
    }

    public ShapeDrawableBuilder p(int color) {
        strokeColor = color;
        drawable.setStroke(strokeWidth, strokeColor);
        return this;
    }

    public ShapeDrawableBuilder q(int width) {
        strokeWidth = width;
        drawable.setStroke(strokeWidth, strokeColor);
        return this;
    }

    public void e() {
        view.setBackground(drawable);
        drawable.invalidateSelf();
    }
}
