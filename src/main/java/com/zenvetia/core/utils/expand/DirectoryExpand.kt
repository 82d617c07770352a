/*
 * Kotlin view helpers: an Int to px conversion, visibility switching, and setting an image from a
 * resource.
 */
package com.zenvetia.core.utils.expand

import android.content.res.Resources
import android.view.View
import android.widget.ImageView

/**
 * Uses the system density, not a context's, and adds 0.5 before truncating to round: 10.dp at
 * density 2.75 gives 28.
 */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** Shows or hides (GONE) the view at once. */
fun View.expand(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

fun ImageView.loadImage(resId: Int) = setImageResource(resId)

fun loadImageRes(view: ImageView, resId: Int) = view.setImageResource(resId)
