/*
 * Gives layouts with no bound variables a base whose rebind steps do nothing. The base class
 * tracks zero observable fields, invalidateAll and executeBindings are empty, setVariable rejects
 * every id, and hasPendingBindings always reports false. As a result, no rebind is ever requested
 * or pending.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The binding of a data-binding layout that binds no variables. */
public abstract class PlainBinding extends ViewDataBinding {
    protected PlainBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
