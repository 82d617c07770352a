/*
 * A bare PlainBinding subclass whose constructor forwards the binding component and root view
 * unchanged.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityCheckResultBindingImpl extends PlainBinding {
    public ActivityCheckResultBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
