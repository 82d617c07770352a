/*
 * Passes straight through to PlainBinding; no variable is accepted and no rebind is ever pending.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemHomePaidTestLibBindingImpl extends PlainBinding {
    public ItemHomePaidTestLibBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
