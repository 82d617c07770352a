/*
 * Hands component and root straight to PlainBinding, leaving this layout with no bound variables
 * or rebind work.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class HeaderHomeLearnPayuserOperationV2BindingImpl extends PlainBinding {
    public HeaderHomeLearnPayuserOperationV2BindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
