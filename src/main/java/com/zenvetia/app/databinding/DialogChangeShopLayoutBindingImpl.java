/*
 * Only extends PlainBinding; the constructor passes the binding component and root view to the
 * superclass.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogChangeShopLayoutBindingImpl extends PlainBinding {
    public DialogChangeShopLayoutBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
