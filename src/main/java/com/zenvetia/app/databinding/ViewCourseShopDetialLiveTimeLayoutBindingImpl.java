/*
 * Relies on PlainBinding alone, so this layout stores no variables and its binding pass leaves
 * every view as inflated.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ViewCourseShopDetialLiveTimeLayoutBindingImpl extends PlainBinding {
    public ViewCourseShopDetialLiveTimeLayoutBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
