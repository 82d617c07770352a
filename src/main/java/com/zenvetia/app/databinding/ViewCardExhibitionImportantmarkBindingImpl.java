/*
 * Relies wholly on PlainBinding, so this card stores no variables and never schedules a rebind.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ViewCardExhibitionImportantmarkBindingImpl extends PlainBinding {
    public ViewCardExhibitionImportantmarkBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
