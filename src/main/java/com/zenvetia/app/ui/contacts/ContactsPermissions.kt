/*
 * Runs the READ_CONTACTS permission flow for ContactsInfoActivity: a check that loads, explains or
 * requests, and a handler for the result of request code 0.
 */
package com.zenvetia.app.ui.contacts

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

val contactsPermissions = arrayOf(Manifest.permission.READ_CONTACTS)

fun ContactsInfoActivity.handleContactsPermission() {
    if (PermissionUtils.hasSelfPermissions(this, *contactsPermissions)) {
        loadContacts()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *contactsPermissions)) {
        showPermissionRationale(ContactsPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, contactsPermissions, 0)
    }
}

fun ContactsInfoActivity.handleContactsPermissionResult(requestCode: Int, grantResults:IntArray) {
    when (requestCode) {
        0 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                loadContacts()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *contactsPermissions)) {
                showPermissionDeniedDialog()
            } else {
                onPermissionDenied()
            }

        }
    }
}
