/*
 * Java form of the Kotlin visible helpers: true shows the view, false sets it to GONE.
 */
package com.zenvetia.core.utils.expand;

import android.view.View;

public class ViewExt {
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
