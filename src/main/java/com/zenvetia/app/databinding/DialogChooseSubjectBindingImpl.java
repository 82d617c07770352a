/*
 * Concrete form of DialogChooseSubjectBinding that passes component and root straight up and binds
 * nothing more.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogChooseSubjectBindingImpl extends DialogChooseSubjectBinding {
    public DialogChooseSubjectBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
