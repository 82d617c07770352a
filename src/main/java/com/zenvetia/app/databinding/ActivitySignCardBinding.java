package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public abstract class ActivitySignCardBinding extends PlainBinding {
    protected ActivitySignCardBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
