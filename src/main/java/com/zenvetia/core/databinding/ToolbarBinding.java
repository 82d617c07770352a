/*
 * A view binding whose root is the toolbar itself. bind casts the given view to Toolbar and wraps
 * it, and getRoot returns that same view.
 */
package com.zenvetia.core.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/** The view binding of the toolbar layout, bound by bind(View). */
public final class ToolbarBinding implements ViewBinding {
    private final Toolbar rootView;

    private ToolbarBinding(Toolbar rootView) {
        this.rootView = rootView;
    }

    @Override
    public Toolbar getRoot() {
        return rootView;
    }

    /**
     * Throws ClassCastException if the view is not a Toolbar.
     */
    public static ToolbarBinding bind(View rootView) {
        return new ToolbarBinding((Toolbar) rootView);
    }
}
