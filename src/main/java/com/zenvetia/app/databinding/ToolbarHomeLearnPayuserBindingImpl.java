/*
 * Builds on PlainBinding alone; every variable id is refused and no binding pass changes a view.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ToolbarHomeLearnPayuserBindingImpl extends PlainBinding {
    public ToolbarHomeLearnPayuserBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
