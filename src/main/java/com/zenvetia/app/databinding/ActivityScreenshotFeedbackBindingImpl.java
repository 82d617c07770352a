/*
 * Builds on PlainBinding with nothing of its own, so setVariable rejects every id and no binding
 * pass changes a view.
 */
package com.zenvetia.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityScreenshotFeedbackBindingImpl extends PlainBinding {
    public ActivityScreenshotFeedbackBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
