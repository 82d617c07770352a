/*
 * Forwards component and root to PlainBinding; hasPendingBindings stays false and no view is ever
 * rebound.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ViewCardExhibitionMyqustionbankBindingImpl extends PlainBinding {
    public ViewCardExhibitionMyqustionbankBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
