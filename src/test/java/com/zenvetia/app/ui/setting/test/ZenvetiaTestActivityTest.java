/*
 * Drives the debug screen through one long scenario against the test backend: it logs user 1001
 * in, checks the shown host and initial switches, cancels and then confirms environment changes,
 * fires debug requests, clears local data, copies the token, toggles the QA statistics service and
 * opens each linked page. The steps share the app's global state, so their order matters, and the
 * switch to DEBUG comes last because it logs the user out.
 */
package com.zenvetia.app.ui.setting.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenvetia.app.R;
import com.zenvetia.app.ui.web.ZenvetiaWebActivity;
import com.zenvetia.app.ui.web.ZenvetiaWebNoToolbarActivity;
import com.zenvetia.app.util.qastatistics.QaStatisticsService;
import com.zenvetia.backend.BackendServer;
import com.zenvetia.backend.SettingEndpoints;
import com.zenvetia.core.greendao.dao.DaoUtil;
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;
import com.zenvetia.core.greendao.entity.Note;
import com.zenvetia.core.net.ApiUrls;
import com.zenvetia.core.net.ServerEnvironment;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.download.db.VodDownloadDao;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZenvetiaTestActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Polls the condition up to 500 times, sleeping 10 ms and running queued main-looper work
     * between tries, so it waits about five seconds before the final assertion fails.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Clicks a button of the most recent alert dialog, then runs the main looper so the click's
     * handlers finish before the next check.
     */
    private void answerDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDebugScreenSwitchesEnvironmentsClearsDataAndOpensItsPages() throws Exception {
        BackendServer server = BackendServer.pointApp();
        // The stored user's JSON gets a userAuth token added so the session is logged in; the same
        // token is expected on the clipboard later.
        AccountUtils.handleUserResponse(app, new JSONObject(server.users.get("1001").toString()).put("userAuth", "t-1001"),
                "user");
        // A note saved before launch gives the clear button something to remove.
        DaoUtil.getDaoSession(app).getNoteDao().insert(new Note());
        ZenvetiaTestActivity screen = Robolectric.setupActivity(ZenvetiaTestActivity.class);
        assertTrue(((TextView) screen.findViewById(R.id.second_text)).getText().toString()
                .contains(ApiUrls.getPersonalHost().toLowerCase()));
        assertTrue(((CompoundButton) screen.findViewById(R.id.first_switch)).isChecked());
        assertTrue(((RadioButton) screen.findViewById(R.id.second_radio)).isChecked());

        ((RadioButton) screen.findViewById(R.id.third_radio)).setChecked(true);
        // Checking a radio button prompts at once for confirmation; the message asks whether to
        // switch to the pre-production environment.
        assertEquals("确定切换到预生产环境吗?", ((TextView) ShadowAlertDialog.getLatestAlertDialog()
                .findViewById(android.R.id.message)).getText().toString());
        // Cancelling must restore the previous radio and leave the environment at RELEASE.
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(((RadioButton) screen.findViewById(R.id.second_radio)).isChecked());
        assertEquals(ServerEnvironment.RELEASE, ApiUrls.getEnvironment());

        screen.findViewById(R.id.second_button).performClick();
        screen.findViewById(R.id.third_button).performClick();
        // The two buttons send requests that the backend records as user and channel entries; they
        // answer asynchronously, hence the wait.
        await(() -> SettingEndpoints.debugRequests.contains("user:1001")
                && SettingEndpoints.debugRequests.contains("channel:" + ApiUrls.channelCode));

        screen.findViewById(R.id.first_button).performClick();
        assertEquals(0, DaoUtil.getDaoSession(app).getNoteDao().count());
        // After clearing, the download table still accepts and returns a record, so the clear
        // leaves it usable.
        VodDownLoadMyEntity replay = new VodDownLoadMyEntity();
        replay.downLoadId = "7001";
        new VodDownloadDao(app).updateEntity(replay);
        assertEquals("7001", new VodDownloadDao(app).getByDownloadId("7001").downLoadId);
        screen.findViewById(R.id.second_text).performClick();
        assertEquals("Token已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        assertEquals("t-1001",
                app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        // Switching on stores the QA statistics flag and starts its service; the second click
        // stops the same service.
        screen.findViewById(R.id.second_switch).performClick();
        assertTrue(AccountUtils.isQaStatisticsStatus(app));
        assertEquals(QaStatisticsService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        screen.findViewById(R.id.second_switch).performClick();
        assertEquals(QaStatisticsService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        ((EditText) screen.findViewById(R.id.shape_edit_text)).setText("http://127.0.0.1/page.html");
        // Buttons and pages are parallel arrays: the button at index i must start the page at
        // index i.
        int[] buttons = {R.id.second_shape_button, R.id.first_shape_button, R.id.sixth_button, R.id.seventh_button};
        List<Class<? extends Activity>> pages = Arrays.asList(ZenvetiaWebNoToolbarActivity.class, ZenvetiaWebActivity.class,
                TestLandActivity.class, TestAddressActivity.class);
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(pages.get(i).getName(), next.getComponent().getClassName());
            // Each started page is also built from its intent so its own set-up runs without
            // error.
            Robolectric.buildActivity(pages.get(i), next).setup();
        }
        screen.findViewById(R.id.eighth_button).performClick();
        assertEquals(ApiUrls.getBaseUrl() + "activity-invite.html",
                shadowOf(screen).getNextStartedActivity().getStringExtra("url"));

        ((RadioButton) screen.findViewById(R.id.first_radio)).setChecked(true);
        // Confirming the DEBUG environment also logs the user out, which is why this step is last.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(ServerEnvironment.DEBUG, ApiUrls.getEnvironment());
        assertFalse(AccountUtils.hasLogin(app));
    }
}
