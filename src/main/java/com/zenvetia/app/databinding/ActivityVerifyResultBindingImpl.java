/*
 * A plain PlainBinding subclass: its constructor forwards the binding component and root view,
 * nothing more.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityVerifyResultBindingImpl extends PlainBinding {
    public ActivityVerifyResultBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
