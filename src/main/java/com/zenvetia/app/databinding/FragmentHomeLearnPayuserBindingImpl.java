/*
 * Forwards component and root to PlainBinding; no variables are held and binding passes do
 * nothing.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentHomeLearnPayuserBindingImpl extends PlainBinding {
    public FragmentHomeLearnPayuserBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
