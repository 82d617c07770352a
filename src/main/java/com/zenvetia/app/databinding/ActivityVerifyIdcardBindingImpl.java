/*
 * Adds nothing beyond PlainBinding; the component and root view go unchanged to the superclass
 * constructor.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityVerifyIdcardBindingImpl extends PlainBinding {
    public ActivityVerifyIdcardBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
