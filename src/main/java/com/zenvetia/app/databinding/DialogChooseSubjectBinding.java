/*
 * Finds the dialog's open button and title by id on top of PlainBinding. Its inflate method goes
 * through DataBindingUtil, so data binding builds the concrete subclass for the layout.
 */
package com.zenvetia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.zenvetia.app.R;

public abstract class DialogChooseSubjectBinding extends PlainBinding {
    public final TextView openButton;
    public final TextView titleText;

    protected DialogChooseSubjectBinding(DataBindingComponent component, View root) {
        super(component, root);
        openButton = root.findViewById(R.id.open_button);
        titleText = root.findViewById(R.id.title_text);
    }

    /**
     * When attachToParent is true, the inflated root is added to parent; when it is false, parent
     * only supplies layout params.
     */
    public static DialogChooseSubjectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_choose_subject, parent, attachToParent);
    }
}
