/*
 * Adds nothing to PlainBinding: the constructor only hands the binding component and root view up
 * to it.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityChangePhoneNoBindingImpl extends PlainBinding {
    public ActivityChangePhoneNoBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
