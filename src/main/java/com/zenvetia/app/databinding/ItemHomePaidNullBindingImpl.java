/*
 * Hands component and root to PlainBinding, leaving the layout with no variables and no rebind
 * work.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemHomePaidNullBindingImpl extends PlainBinding {
    public ItemHomePaidNullBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
