/*
 * Opens the sign card for user 1001 before each test, waiting for the continuous-day count to
 * load, then checks the two outcomes of the download button. With storage permissions granted the
 * card is saved as a single JPEG file; with them denied, a dialog explains why and its OK button
 * opens the app's system settings.
 */
package com.zenvetia.app.ui.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.zenvetia.app.R;
import com.zenvetia.backend.BackendServer;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.StorageUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;

/**
 * Native graphics lets views draw real pixels, which the saved card image needs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignCardActivityTest {
    private SignCardActivity activity;

    @Before
    public void openTheCard() throws Exception {
        BackendServer.pointApp();
        AccountUtils.setUserId(RuntimeEnvironment.getApplication(), "1001");
        activity = Robolectric.buildActivity(SignCardActivity.class).setup().get();
        TextView days = activity.findViewById(R.id.sign_days_text);
        // Polls for about five seconds until the day count contains 4; it never fails here,
        // leaving the check to the tests.
        for (int i = 0; i < 500 && !days.getText().toString().contains("4"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theCardShowsTheContinuousDaysAndDownloadWithPermissionSavesAJpeg() throws Exception {
        assertEquals("已连续学习4天", ((TextView) activity.findViewById(R.id.sign_days_text)).getText().toString());
        // Granting both permissions first lets the click save straight away instead of asking.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.download_button).performClick();
        // The image goes into a folder named after the app under the storage directory; exactly
        // one file is expected.
        File[] saved = new File(StorageUtil.getInstance(activity).getDirectory(), activity.getString(R.string.app_name)).listFiles();
        assertEquals(1, saved.length);
        try (FileInputStream in = new FileInputStream(saved[0])) {
            // The first two bytes 0xFF 0xD8 are the JPEG start-of-image marker, so the file is a
            // JPEG.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    @Test
    public void aDeniedPermissionShowsTheDeniedDialogWhoseOkOpensTheSettings() {
        activity.findViewById(R.id.download_button).performClick();
        // Consumes that intent so the next call returns the settings screen.
        shadowOf(activity).getNextStartedActivity(); // the system's permission screen
        // Reports both permissions as denied, as the system would after the user refuses.
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.dialog_none_read_write_permission_content),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
