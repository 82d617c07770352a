/*
 * A plain View that can be inflated from XML; it adds no drawing, measuring or state beyond the
 * framework View.
 */
package com.zenvetia.app.ui.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The calendar of sign-in days on the today's sign card screen. */
public class SignCardCalendarView extends View {
    public SignCardCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
