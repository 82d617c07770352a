/*
 * Relies wholly on PlainBinding, so it stores no variables and never schedules a rebind.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentWebBindingImpl extends PlainBinding {
    public FragmentWebBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
