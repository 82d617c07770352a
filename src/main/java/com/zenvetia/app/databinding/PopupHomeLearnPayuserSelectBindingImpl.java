/*
 * Passes component and root straight to PlainBinding, so the popup binds no variables and never
 * rebinds.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class PopupHomeLearnPayuserSelectBindingImpl extends PlainBinding {
    public PopupHomeLearnPayuserSelectBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
