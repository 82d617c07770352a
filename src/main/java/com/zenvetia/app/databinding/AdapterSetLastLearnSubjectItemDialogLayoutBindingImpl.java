/*
 * Subclasses PlainBinding with no fields or methods of its own; the constructor only passes the
 * component and root view up.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class AdapterSetLastLearnSubjectItemDialogLayoutBindingImpl extends PlainBinding {
    public AdapterSetLastLearnSubjectItemDialogLayoutBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
