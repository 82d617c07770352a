/*
 * Relies on PlainBinding alone, so the layout keeps no variables and its binding pass writes
 * nothing.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutHomePublicClassBindingImpl extends PlainBinding {
    public LayoutHomePublicClassBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
