package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivitySignCardBindingImpl extends ActivitySignCardBinding {
    public ActivitySignCardBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
