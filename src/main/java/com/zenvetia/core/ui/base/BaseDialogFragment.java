/*
 * Lets subclasses supply a layout, fill it in initView, and choose full-screen size and
 * outside-touch cancelling, which are applied in onStart.
 */
package com.zenvetia.core.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

/** A dialog fragment showing getLayoutRes(), filled by initView once its view exists. */
public abstract class BaseDialogFragment extends DialogFragment {
    protected abstract int getLayoutRes();

    protected abstract void initView(Bundle savedInstanceState, View view);

    protected abstract boolean isFullScreen();

    protected abstract boolean isCancelableOutside();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating into a fresh FrameLayout keeps the size attributes of the layout's root, which
        // a null container would drop; the wrapper is what gets returned.
        return inflater.inflate(getLayoutRes(), new FrameLayout(inflater.getContext()), true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initView(savedInstanceState, view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window is ready only after super.onStart, so size and touch settings are
        // applied here, each time the fragment starts.
        getDialog().setCanceledOnTouchOutside(isCancelableOutside());
        if (isFullScreen()) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
