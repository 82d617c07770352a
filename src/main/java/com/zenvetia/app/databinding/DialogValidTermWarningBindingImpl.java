/*
 * Adds nothing to PlainBinding; construction only hands the data-binding component and root view
 * up.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogValidTermWarningBindingImpl extends PlainBinding {
    public DialogValidTermWarningBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
