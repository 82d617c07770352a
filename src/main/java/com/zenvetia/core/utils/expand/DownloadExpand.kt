/*
 * Switches a view between VISIBLE and GONE, the same as View.expand and View.visible.
 */
package com.zenvetia.core.utils.expand

import android.view.View

fun View.toggleVisible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}
