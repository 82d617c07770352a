/*
 * Passes component and root to PlainBinding, so hasPendingBindings stays false and no variable is
 * ever accepted.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class HeaderHomeLearnPayuserCardsBindingImpl extends PlainBinding {
    public HeaderHomeLearnPayuserCardsBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
