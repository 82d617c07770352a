/*
 * Declares setQrCode for a subclass to implement and holds the last code string in mQrCode. The
 * base class is told to track zero observable fields.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeTeacherQrcodeBinding extends ViewDataBinding {
    protected String mQrCode;

    protected IncludeTeacherQrcodeBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    public abstract void setQrCode(String qrCode);
}
