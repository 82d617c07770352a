/*
 * Forwards component and root to PlainBinding, so this layout binds no variables, and
 * invalidateAll and executeBindings do nothing.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ViewCourseShopDetailContactCostomerLayoutBindingImpl extends PlainBinding {
    public ViewCourseShopDetailContactCostomerLayoutBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
