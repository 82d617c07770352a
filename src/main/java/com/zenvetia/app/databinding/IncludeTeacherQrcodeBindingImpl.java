/*
 * Shows the QR-code string as an image URI on a SimpleDraweeView. setQrCode, or setVariable with
 * id 125, stores the string, marks the binding dirty and requests a rebind. executeBindings then
 * clears the flag and loads the stored URI into the view.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.facebook.drawee.view.SimpleDraweeView;

public class IncludeTeacherQrcodeBindingImpl extends IncludeTeacherQrcodeBinding {
    private final SimpleDraweeView mboundView1;
    private boolean mDirty;

    public IncludeTeacherQrcodeBindingImpl(DataBindingComponent component, View root) {
        // mapBindings gathers the layout's views into a two-slot array, and slot 1 holds the image
        // view used in the next constructor.
        this(component, root, mapBindings(component, root, 2, null, null));
    }

    private IncludeTeacherQrcodeBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root);
        // Both tags are cleared so they are not read as binding tags later; setRootTag then links
        // the root to this binding.
        root.setTag(null);
        mboundView1 = (SimpleDraweeView) bindings[1];
        mboundView1.setTag(null);
        setRootTag(root);
        // Marking the binding dirty here ensures that the first binding pass runs even if
        // setQrCode is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (125 == variableId) {
            setQrCode((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setQrCode(String qrCode) {
        mQrCode = qrCode;
        mDirty = true;
        notifyPropertyChanged(125);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before the image is loaded, so a setQrCode call made during the load
        // schedules another pass.
        mDirty = false;
        mboundView1.setImageURI(mQrCode);
    }
}
