/*
 * Only extends PlainBinding, passing the data-binding component and root view straight to its
 * constructor.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityCourseShopDetailBindingImpl extends PlainBinding {
    public ActivityCourseShopDetailBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
