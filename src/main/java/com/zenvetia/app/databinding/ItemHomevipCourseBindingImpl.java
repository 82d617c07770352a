/*
 * Forwards component and root to PlainBinding; setVariable always returns false and nothing
 * rebinds.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemHomevipCourseBindingImpl extends PlainBinding {
    public ItemHomevipCourseBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
