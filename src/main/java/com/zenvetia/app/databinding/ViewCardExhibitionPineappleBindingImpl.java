/*
 * Builds on PlainBinding without fields, so variables are refused and binding passes do nothing.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ViewCardExhibitionPineappleBindingImpl extends PlainBinding {
    public ViewCardExhibitionPineappleBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
