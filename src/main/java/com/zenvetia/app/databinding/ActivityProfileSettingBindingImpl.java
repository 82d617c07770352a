/*
 * Passes the component and root view straight to PlainBinding, so this layout binds no variables
 * and never rebinds.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityProfileSettingBindingImpl extends PlainBinding {
    public ActivityProfileSettingBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
