/*
 * Passes component and root to PlainBinding, so no variables are bound and nothing rebinds.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemHomeLearnPayuserPkgBindingImpl extends PlainBinding {
    public ItemHomeLearnPayuserPkgBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
