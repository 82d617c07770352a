/*
 * Passes component and root to PlainBinding, so the card layout binds no variables and nothing
 * rebinds.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ViewCardExhibitionCoursearrangeBindingImpl extends PlainBinding {
    public ViewCardExhibitionCoursearrangeBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
