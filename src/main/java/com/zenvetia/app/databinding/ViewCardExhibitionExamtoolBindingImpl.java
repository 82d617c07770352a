/*
 * Hands component and root straight to PlainBinding, leaving this card with no variables and no
 * rebind work.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ViewCardExhibitionExamtoolBindingImpl extends PlainBinding {
    public ViewCardExhibitionExamtoolBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
