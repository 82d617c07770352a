/*
 * Forwards component and root to PlainBinding; this layout holds no variables and never rebinds.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemHomePaidMockBindingImpl extends PlainBinding {
    public ItemHomePaidMockBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
