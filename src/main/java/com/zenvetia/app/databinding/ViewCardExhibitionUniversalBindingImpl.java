/*
 * Hands component and root to PlainBinding, so this card keeps no variables and never rebinds its
 * views.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ViewCardExhibitionUniversalBindingImpl extends PlainBinding {
    public ViewCardExhibitionUniversalBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
