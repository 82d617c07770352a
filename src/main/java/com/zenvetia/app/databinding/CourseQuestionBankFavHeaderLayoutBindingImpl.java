/*
 * Declares nothing beyond PlainBinding; the single constructor hands the data-binding component
 * and root view to it.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class CourseQuestionBankFavHeaderLayoutBindingImpl extends PlainBinding {
    public CourseQuestionBankFavHeaderLayoutBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
