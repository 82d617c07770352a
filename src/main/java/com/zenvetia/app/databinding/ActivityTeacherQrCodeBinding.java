/*
 * Exposes the teacher QR-code screen's hint text, icon and layout as fields handed in by the
 * subclass rather than looked up here. It also declares setQrCode, and the code string is kept in
 * mQrCode.
 */
package com.zenvetia.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTeacherQrCodeBinding extends ViewDataBinding {
    public final TextView qrCodeHint;
    public final ImageView qrCodeIcon;
    public final RelativeLayout qrCodeLayout;
    protected String mQrCode;

    protected ActivityTeacherQrCodeBinding(DataBindingComponent component, View root, int localFieldCount,
            TextView qrCodeHint, ImageView qrCodeIcon, RelativeLayout qrCodeLayout) {
        // localFieldCount is passed on unchanged, so the subclass decides how many observable
        // fields the base class tracks.
        super(component, root, localFieldCount);
        this.qrCodeHint = qrCodeHint;
        this.qrCodeIcon = qrCodeIcon;
        this.qrCodeLayout = qrCodeLayout;
    }

    public abstract void setQrCode(String qrCode);
}
