/*
 * Extends PlainBinding unchanged, so the item layout binds no variables and never schedules a
 * rebind.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemProfileSettingBindingImpl extends PlainBinding {
    public ItemProfileSettingBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
