/*
 * Passes straight through to PlainBinding, so this card binds no variables and its rebind steps
 * are empty.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ViewCardExhibitionPredictBindingImpl extends PlainBinding {
    public ViewCardExhibitionPredictBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
