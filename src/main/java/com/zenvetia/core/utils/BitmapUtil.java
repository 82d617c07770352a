/*
 * Renders views and bitmaps into new ARGB_8888 bitmaps.
 */
package com.zenvetia.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

public class BitmapUtil {
    public static Bitmap captureView(View view) {
        // The view must be laid out first: a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Stacks top above bottom on a white ground. */
    public static Bitmap mergeBitmaps(Context context, Bitmap top, Bitmap bottom) {
        // A 720x100 top over a 600x1200 bottom gives 720x1300; the narrower bitmap stays
        // left-aligned with white to its right.
        Bitmap merged = Bitmap.createBitmap(Math.max(top.getWidth(), bottom.getWidth()),
                top.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(merged);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.drawBitmap(bottom, 0, top.getHeight(), null);
        return merged;
    }
}
