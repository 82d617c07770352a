/*
 * Forwards component and root to PlainBinding; it declares no fields, and its binding passes do
 * nothing.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class IncludeSelectOrderSubjectHeadLayoutBindingImpl extends PlainBinding {
    public IncludeSelectOrderSubjectHeadLayoutBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
