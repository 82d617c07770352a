/*
 * A PlainBinding subclass with no additions, whose constructor forwards the component and root
 * view as given.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogHomeOpenCourseBindingImpl extends PlainBinding {
    public DialogHomeOpenCourseBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
