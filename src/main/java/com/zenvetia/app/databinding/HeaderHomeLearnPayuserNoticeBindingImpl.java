/*
 * Builds on PlainBinding alone; every setVariable call returns false and executeBindings changes
 * no view.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class HeaderHomeLearnPayuserNoticeBindingImpl extends PlainBinding {
    public HeaderHomeLearnPayuserNoticeBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
