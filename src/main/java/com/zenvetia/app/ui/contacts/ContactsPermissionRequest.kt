/*
 * Holds a pending contacts permission request for ContactsInfoActivity behind a weak reference, so
 * a destroyed activity is not kept alive and both actions then do nothing.
 */
package com.zenvetia.app.ui.contacts

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class ContactsPermissionRequest(target: ContactsInfoActivity) : PermissionRequest {
    private val activityRef = WeakReference(target)

    override fun proceed() {
        val activity = activityRef.get() ?: return
        ActivityCompat.requestPermissions(activity, contactsPermissions, 0)
    }

    override fun cancel() {
        val activity = activityRef.get() ?: return
        activity.onPermissionDenied()
    }
}
