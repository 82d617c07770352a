/*
 * Extends PlainBinding with nothing added, so the layout binds no variables and nothing rebinds.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class HomeMineFragmentBindingImpl extends PlainBinding {
    public HomeMineFragmentBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
