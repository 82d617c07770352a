/*
 * Data-binding implementation for the teacher QR code screen, which forwards one string, qrCode,
 * into an included layout's binding. The constructor maps the inflated views into six slots, keeps
 * the root, the scroll view and the include, and marks everything dirty. Setting the variable
 * records a flag bit and asks for a rebind. executeBindings later reads and clears the bits under
 * the lock. It pushes the string into the include when either its own bit or the invalidate bit is
 * set, then runs the include's pending bindings.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zenvetia.app.R;

public class ActivityTeacherQrCodeBindingImpl extends ActivityTeacherQrCodeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six slots: 0 is the root, 1 is the scroll view holding the include, 2 is the
        // include's binding, and 3 to 5 are the views with ids listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"include_teacher_qrcode"},
            new int[] {2},
            new int[] {R.layout.include_teacher_qrcode});
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers are the indexes the constructor reads back from bindings. Slot 5 is
        // passed up as a TextView, slot 4 as an ImageView and slot 3 as a RelativeLayout.
        sViewsWithIds.put(R.id.qr_code_layout, 3);
        sViewsWithIds.put(R.id.qr_code_icon, 4);
        sViewsWithIds.put(R.id.qr_code_hint, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ScrollView mboundView1;
    @Nullable
    private final com.zenvetia.app.databinding.IncludeTeacherQrcodeBinding mboundView2;

    public ActivityTeacherQrCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityTeacherQrCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.zenvetia.app.databinding.IncludeTeacherQrcodeBinding) bindings[2];
        // Registers the include as a child binding of this one.
        setContainedBinding(this.mboundView2);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Replaces the all-bits starting value of the flags with the invalidate bit 0x2, and
        // schedules a first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also returns true while only the include has pending work, even when this binding's own
        // flags are clear.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 125 is the same variable id that setQrCode notifies. Any other id is left untouched and
        // reported as not set by returning false.
        if (125 == variableId) {
            setQrCode((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQrCode(@Nullable java.lang.String qrCode) {
        this.mQrCode = qrCode;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags. A call that races with a pass either lands in that pass or leaves the bit set for
        // the next one.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so that the included binding shares this binding's lifecycle.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String qrCode = this.mQrCode;
        // Mask 0x3 takes both bits. After the constructor the flags are 0x2, so the first pass
        // pushes qrCode even when it is null. A later setQrCode on its own gives 0x1 and pushes
        // the new value. With neither bit set, nothing is pushed.
        if ((dirtyFlags & 0x3L) != 0) {
            mboundView2.setQrCode(qrCode);
        }
        // This runs whatever the flags are, so the include applies its own pending work, including
        // a value pushed just above.
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): qrCode
        flag 1 (0x2L): null
    flag mapping end*/
}
