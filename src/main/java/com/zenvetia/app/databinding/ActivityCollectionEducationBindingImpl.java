/*
 * Subclasses PlainBinding without additions; its one constructor hands the component and the root
 * view to the superclass.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityCollectionEducationBindingImpl extends PlainBinding {
    public ActivityCollectionEducationBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
