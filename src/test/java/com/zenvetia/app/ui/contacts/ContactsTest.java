/*
 * Drives the contacts screens under Robolectric. A ContentProvider registered under the contacts
 * authority supplies a fixed phone book, BackendServer.pointApp is called before each test, and
 * each test sets the signed-in user id before it starts an activity. The load button is followed
 * through to the friend list opening, a permanent permission denial through the settings dialog
 * and back, and the friend list through an unfollow and a follow. Anything that depends on
 * background work is waited for with the polling await helper rather than read at once.
 */
package com.zenvetia.app.ui.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.app.R;
import com.zenvetia.backend.BackendServer;
import com.zenvetia.core.utils.AccountUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /**
     * Set in setUp from RuntimeEnvironment, so it is always the current test's Application.
     */
    private Application app;

    /** The phone's contacts: Ben is a user of the stand-in, Zoe is not. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes whatever projection the app asks for and fills the rows by
            // position, so the first requested column gets the name and the second the number.
            // MatrixCursor.addRow throws if the projection has any count other than two columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The two rows store their numbers in different forms, one with spaces and one
            // without.
            cursor.addRow(new Object[]{"Ben", "138 0000 0002"});
            cursor.addRow(new Object[]{"Zoe", "13912345678"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded; the write methods below do nothing
            // and report no rows changed.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Polls up to 500 times: it drains the main looper, asks the supplier, then sleeps 10 ms,
     * which gives background work about five seconds. It returns the first non-null value, or null
     * on timeout, so the caller's own assertion is what fails.
     */
    private static <T> T await(Supplier<T> result) throws InterruptedException {
        T value = null;
        for (int i = 0; i < 500 && value == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            value = result.get();
            Thread.sleep(10);
        }
        return value;
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // ViewModelProviders keeps the first test's Application in a static factory; each test has a new one
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        BackendServer.pointApp();
        // Queries the app makes to ContactsContract.AUTHORITY are answered by PhoneBook from here
        // on.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
    }

    @Test
    public void loadingUploadsThePhoneBookAndOpensTheFriendList() throws Exception {
        AccountUtils.setUserId(app, "1001");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContactsInfoActivity activity = Robolectric.setupActivity(ContactsInfoActivity.class);
        activity.findViewById(R.id.contacts_info_load).performClick();

        // getNextStartedActivity returns null until the next screen has been started, so await
        // keeps idling until the load has finished and launched it.
        Intent next = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(ContactsListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPermissionDeniedForGoodAsksToGrantItInTheSettingsAndAsksAgainOnReturn() {
        ContactsInfoActivity activity = Robolectric.setupActivity(ContactsInfoActivity.class);
        activity.findViewById(R.id.contacts_info_load).performClick();
        // No permission is granted in this test, so the click records a permission request whose
        // code and permissions are fed back below as denied.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Popping this intent from the queue matters because otherwise the later
        // getNextStartedActivityForResult would return it instead of the settings intent.
        shadowOf(activity).getNextStartedActivityForResult(); // the system's permission screen
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.permission_settings_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets anything the click posted run before the started intents are read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());

        // Returning from settings with result code 0 must trigger a fresh request. assertNotSame
        // compares request objects, so it passes only if a new request was recorded after the
        // denied one.
        shadowOf(activity).receiveResult(settings.intent, 0, null);
        assertNotSame(request, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void theFriendListFollowsAndAfterConfirmingUnfollows() throws Exception {
        // Uses a different user from the loading test. The assertions expect this user's list to
        // hold a single friend, Ann, shown with the mutual-follow drawable.
        AccountUtils.setUserId(app, "1002");
        ContactsListActivity activity = Robolectric.setupActivity(ContactsListActivity.class);
        RecyclerView list = activity.findViewById(R.id.join_sunlands_user_list);
        assertFollowButton(list, R.drawable.zenvetia_follow_eachother);
        assertEquals("1位好友已加入", ((TextView) activity.findViewById(R.id.join_sunlands_user)).getText().toString());
        assertEquals("Ann", ((TextView) list.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString());

        // Tapping a followed friend asks for confirmation first; only the dialog's positive button
        // unfollows, after which the row shows the normal drawable.
        list.getChildAt(0).findViewById(R.id.ib_follow).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFollowButton(list, R.drawable.zenvetia_follow_normal);

        // Following again needs no dialog: the tap alone switches the drawable back.
        list.getChildAt(0).findViewById(R.id.ib_follow).performClick();
        assertFollowButton(list, R.drawable.zenvetia_follow_eachother);
    }

    /** Waits until the one row's follow button shows this drawable. */
    private static void assertFollowButton(RecyclerView list, int drawable) throws InterruptedException {
        // The supplier returns the list only when there is exactly one row and its follow button's
        // background was created from the given drawable resource; otherwise it returns null. That
        // keeps await polling until both hold, and assertNotNull fails after about five seconds if
        // they never do.
        assertNotNull(await(() -> list.getChildCount() == 1 && drawable == shadowOf(
                list.getChildAt(0).findViewById(R.id.ib_follow).getBackground()).getCreatedFromResId() ? list : null));
    }
}
