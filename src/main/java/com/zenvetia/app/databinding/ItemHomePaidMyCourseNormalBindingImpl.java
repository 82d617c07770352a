/*
 * Relies entirely on PlainBinding, so hasPendingBindings stays false and executeBindings leaves
 * the views untouched.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemHomePaidMyCourseNormalBindingImpl extends PlainBinding {
    public ItemHomePaidMyCourseNormalBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
