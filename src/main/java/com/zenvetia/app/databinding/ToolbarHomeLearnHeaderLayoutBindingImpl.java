/*
 * Forwards component and root to PlainBinding, so the toolbar layout holds no variables and never
 * rebinds.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ToolbarHomeLearnHeaderLayoutBindingImpl extends PlainBinding {
    public ToolbarHomeLearnHeaderLayoutBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
