/*
 * Extends PlainBinding without any fields, so variables are refused and binding passes change
 * nothing.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemHomePaidMyCourseUnNormalBindingImpl extends PlainBinding {
    public ItemHomePaidMyCourseUnNormalBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
