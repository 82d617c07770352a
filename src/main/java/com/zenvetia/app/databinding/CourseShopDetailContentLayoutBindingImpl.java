/*
 * Adds no behaviour to PlainBinding: the constructor forwards the binding component and the
 * inflated root view unchanged.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class CourseShopDetailContentLayoutBindingImpl extends PlainBinding {
    public CourseShopDetailContentLayoutBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
