/*
 * Builds, but does not start, an intent for this app's details page in the system settings,
 * addressed by a "package" Uri of the app's own package name.
 */
package com.zenvetia.core.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class GalleryPicker {
    companion object {
        fun createIntent(context: Context) =
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
    }
}
