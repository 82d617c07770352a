/*
 * Draws a ring arc that starts at the top and runs clockwise over 360 degrees times the filled
 * share. It reports that share to the listener whenever the share changes or a listener is set.
 */
package com.zenvetia.course.ui.vip.vipCourse;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A ring filled to progress of max; the listener hears the share filled (0 to 1). */
public class CircleStudyBar extends View {
    public interface Listener {
        void onProgressChanged(float percent);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float percent;
    private Listener listener;

    public CircleStudyBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setColor(0xFF00C76E);
    }

    public void setProgress(int progress, int max) {
        // A zero max gives 0 instead of dividing by zero, and 3 of 4 gives 0.75, a 270-degree arc.
        percent = max == 0 ? 0 : (float) progress / max;
        invalidate();
        // Passing the current listener back in re-sends the new share to it.
        setListener(listener);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onProgressChanged(percent);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The 4-pixel inset is half the 8-pixel stroke, which keeps the ring inside the view's
        // bounds.
        canvas.drawArc(4, 4, getWidth() - 4, getHeight() - 4, -90, 360 * percent, false, paint);
    }
}
