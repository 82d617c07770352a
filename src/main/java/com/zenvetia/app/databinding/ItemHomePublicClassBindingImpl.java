/*
 * Builds on PlainBinding alone, so this binding stores no variables and its binding pass is empty.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemHomePublicClassBindingImpl extends PlainBinding {
    public ItemHomePublicClassBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
