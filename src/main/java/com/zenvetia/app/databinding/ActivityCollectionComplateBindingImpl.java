/*
 * Adds no state or behaviour to PlainBinding; construction only passes the data-binding component
 * and root view up.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityCollectionComplateBindingImpl extends PlainBinding {
    public ActivityCollectionComplateBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
