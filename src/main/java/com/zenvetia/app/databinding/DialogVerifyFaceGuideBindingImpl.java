/*
 * Subclasses PlainBinding without extras: the constructor passes the binding component and root
 * view straight through.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogVerifyFaceGuideBindingImpl extends PlainBinding {
    public DialogVerifyFaceGuideBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
