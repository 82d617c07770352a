/*
 * Declares no fields or logic of its own; the constructor passes the component and root view to
 * PlainBinding.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityCheckIdcardBindingImpl extends PlainBinding {
    public ActivityCheckIdcardBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
