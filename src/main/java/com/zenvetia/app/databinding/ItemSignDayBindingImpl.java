/*
 * Hands component and root to PlainBinding; no variables are held and rebind methods do nothing.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemSignDayBindingImpl extends PlainBinding {
    public ItemSignDayBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
