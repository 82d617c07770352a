/*
 * Kotlin helpers for visibility and images, and formatSubjectName, which removes every run of
 * ASCII digits in half- or full-width brackets, mixed pairs included, then trims, so a bracket
 * holding other characters stays.
 */
package com.zenvetia.core.utils.expand

import android.view.View
import android.widget.ImageView

fun View.visible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

fun View.setVisible(show: Boolean) = visible(show)

fun ImageView.setImageRes(resId: Int) = setImageResource(resId)

fun ImageView.setPlaceholder(resId: Int) = setImageResource(resId)

/** The subject name without its course code: "英语(二)(00015)" gives "英语(二)". */
fun String.formatSubjectName(): CharSequence? = replace(Regex("[(（]\\d+[)）]"), "").trim()
