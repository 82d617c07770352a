/*
 * Builds on PlainBinding with nothing added; setVariable rejects every id and rebinds are no-ops.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemHomeLearnPayuserSubBindingImpl extends PlainBinding {
    public ItemHomeLearnPayuserSubBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
