/*
 * Concrete form of FragmentCourseDirectoryLayoutBinding; it forwards component and root and adds
 * no views or variables.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentCourseDirectoryLayoutBindingImpl extends FragmentCourseDirectoryLayoutBinding {
    public FragmentCourseDirectoryLayoutBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
