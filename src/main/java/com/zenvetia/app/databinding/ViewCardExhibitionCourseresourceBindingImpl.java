/*
 * Extends PlainBinding with nothing added, so setVariable returns false and executeBindings stays
 * empty.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ViewCardExhibitionCourseresourceBindingImpl extends PlainBinding {
    public ViewCardExhibitionCourseresourceBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
