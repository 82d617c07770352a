/*
 * Asks for both storage permissions before SignCardActivity saves its bitmap. updateStorageState
 * saves at once when both are held; otherwise it asks the system, first showing the activity's
 * rationale when one is due. The activity must forward its permission results to handleResult,
 * which saves on a full grant.
 */
package com.zenvetia.app.ui.signin;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/** The storage-permission flow of SignCardActivity, in the form PermissionsDispatcher generates. */
final class PermissionHelper {
    /**
     * The request code that handleResult checks; results carrying any other code are ignored.
     */
    private static final int REQUEST_STORAGE = 0;
    private static final String[] PERMISSION_STORAGE =
            {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    static void updateStorageState(SignCardActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STORAGE)) {
            target.saveBitmapToGallery();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STORAGE)) {
            target.showPermissionRationale(new PermissionRequest() {
                @Override
                public void proceed() {
                    ActivityCompat.requestPermissions(target, PERMISSION_STORAGE, REQUEST_STORAGE);
                }

                // Declining the rationale does nothing, and the picture is not saved.
                @Override
                public void cancel() {
                }
            });
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STORAGE, REQUEST_STORAGE);
        }
    }

    static void handleResult(SignCardActivity target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_STORAGE) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.saveBitmapToGallery();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STORAGE)) {
            target.showPermissionDeniedDialog();
        }
    }
}
