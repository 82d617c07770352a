/*
 * Extends PlainBinding unchanged; no variable is accepted and nothing is ever pending for
 * rebinding.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ViewCardExhibitionTodaystudyBindingImpl extends PlainBinding {
    public ViewCardExhibitionTodaystudyBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
