/*
 * A PlainBinding with nothing extra: the constructor forwards the binding component and root view
 * as given.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityCourseCalendarBindingImpl extends PlainBinding {
    public ActivityCourseCalendarBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
