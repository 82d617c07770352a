/*
 * Queues an update APK with the system DownloadManager and returns the id it assigns, which
 * callers need to follow or cancel the download. The file goes to this app's external files
 * Downloads directory, and with isInformed false the download waits for an unmetered network.
 */
package com.zenvetia.core.version

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import com.zenvetia.app.R

/** Downloads a new version's APK through the system DownloadManager. */
class ApkDownloadManager {
    companion object {
        /**
         * Returns the download id, or -1 when the url is missing or not downloadable. Mobile data may be used only
         * when the user was informed.
         */
        fun downloadApk(context: Context, showNotification: Boolean, url: String?, visibleInDownloadsUi: Boolean,
                        versionName: String?, isInformed: Boolean): Long {
            // Null or empty url returns -1 before any request is built.
            if (url.isNullOrEmpty()) return -1
            return try {
                // Request rejects a Uri that is not http or https with IllegalArgumentException,
                // caught below and turned into -1; a null versionName shows as "null" in the title
                // and file name.
                val request = DownloadManager.Request(Uri.parse(url))
                    .setTitle(context.getString(R.string.app_name) + " " + versionName)
                    .setNotificationVisibility(if (showNotification) DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                        else DownloadManager.Request.VISIBILITY_HIDDEN)
                    .setVisibleInDownloadsUi(visibleInDownloadsUi)
                    .setAllowedOverMetered(isInformed)
                    .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "zenvetia-$versionName.apk")
                (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
            } catch (e: IllegalArgumentException) {
                -1
            }
        }
    }
}
