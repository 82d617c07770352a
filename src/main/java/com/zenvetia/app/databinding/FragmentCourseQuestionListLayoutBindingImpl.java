/*
 * Extends PlainBinding without additions, so it keeps no variables and its rebind methods stay
 * empty.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentCourseQuestionListLayoutBindingImpl extends PlainBinding {
    public FragmentCourseQuestionListLayoutBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
