/*
 * Opens the course download page on a faked network and checks it end to end: listing three
 * coursewares, downloading one over mobile data through the download service into a file, showing
 * tips without a network, surviving a state restore, listing a course without a province, and
 * leaving no broadcast receiver behind. Network state is set before the page opens, and the
 * after-step waits for outstanding HTTP calls so answers cannot spill into the next test.
 */
package com.zenvetia.course.ui.vip.newcoursedownload;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenvetia.backend.BackendServer;
import com.zenvetia.core.net.http.HttpClient;
import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.core.utils.PreferenceUtil;
import com.zenvetia.course.R;
import com.zenvetia.course.service.DownloadCoursewareService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DownloadCourseFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Unlike the other tests' helper, this one never asserts: it polls for about five seconds and
     * returns either way, so callers check the outcome themselves.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Sets what the connectivity manager reports as the active network; null means no network at
     * all.
     */
    private void useNetwork(NetworkInfo info) {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
    }

    private void useMobileData() {
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        // Writes the private type-name field through reflection so getTypeName returns MOBILE for
        // this network.
        ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
        useNetwork(mobile);
    }

    private DownloadCourseActivity open() {
        return page(501L).get();
    }

    /**
     * Each call builds and fully sets up a new page with course type 1 and the given course id as
     * a long extra.
     */
    private ActivityController<DownloadCourseActivity> page(long courseId) {
        Intent intent = new Intent(app, DownloadCourseActivity.class).putExtra("courseType", "1").putExtra("courseId", courseId);
        return Robolectric.buildActivity(DownloadCourseActivity.class, intent).setup();
    }

    @Before
    public void pointApp() throws Exception {
        BackendServer.pointApp();
    }

    /** The pages' answers arrive within their own test, not in the next one's set-up. */
    @After
    public void awaitTheAnswers() throws InterruptedException {
        // Waits until no OkHttp call is running and the main looper has nothing queued, giving up
        // after about five seconds.
        await(() -> HttpClient.CLIENT.dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void aCoursewareIsListedThenDownloadedOnMobileDataToAFileAndItsRowDone() throws Exception {
        useMobileData();
        DownloadCourseActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rv_download_course);
        await(() -> list.getChildCount() == 3);
        // Opening course 501 leaves province 330000 saved in preferences.
        assertEquals(330000, PreferenceUtil.getInstance(app).getLong("provinceId", 0));

        // Tapping the first row shows a dialog; accepting it must start the download service.
        list.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(app).getNextStartedService();
        // Robolectric only records started services, so the service is built from the recorded
        // intent and given one start command by hand.
        Robolectric.buildService(DownloadCoursewareService.class, download).create().startCommand(0, 1);
        TextView state = list.getChildAt(0).findViewById(R.id.tv_courseware_state);
        await(() -> state.getText().toString().equals(activity.getString(R.string.courseware_downloaded)));
        // The downloaded file lands in the courseware folder of the app's files directory and
        // holds the backend's text.
        File file = new File(app.getFilesDir(), "courseware/第一章 导论讲义.pdf");
        assertEquals("第一章 导论：课程目标与学习方法。", new String(Files.readAllBytes(file.toPath()), UTF_8));
    }

    @Test
    public void withoutANetworkTheEmptyViewShowsItsTips() {
        useNetwork(null);
        DownloadCourseActivity activity = open();
        shadowOf(Looper.getMainLooper()).idle();
        ZenvetiaNoNetworkLayout empty = activity.findViewById(R.id.rl_download_empty_view);
        assertTrue(empty.isShown());
        // The tips text is the empty layout's second child.
        assertEquals(activity.getString(R.string.no_network_tips), ((TextView) empty.getChildAt(1)).getText().toString());
    }

    @Test
    public void aRestoredPageAndACourseWithoutAProvinceStillListTheirCoursewares() throws Exception {
        useMobileData();
        ActivityController<DownloadCourseActivity> before = page(501L);
        Bundle state = new Bundle();
        // Saves the first page's state and builds a second page from the same intent and that
        // bundle, as after recreation.
        before.saveInstanceState(state);
        RecyclerView list = Robolectric.buildActivity(DownloadCourseActivity.class, before.getIntent()).setup(state).get()
                .findViewById(R.id.rv_download_course);
        await(() -> list.getChildCount() == 3);
        assertEquals(3, list.getChildCount());

        // Course 502 has no province, yet must still list three coursewares.
        RecyclerView withoutProvince = page(502L).get().findViewById(R.id.rv_download_course);
        await(() -> withoutProvince.getChildCount() == 3);
        assertEquals(3, withoutProvince.getChildCount());
    }

    @Test
    public void aPageLeftAfterALaterTabAndARecreationKeepsNoReceiver() {
        useMobileData();
        ActivityController<DownloadCourseActivity> page = page(501L);
        ((ViewPager) page.get().findViewById(R.id.vp_download_course)).setCurrentItem(3, false);
        // Tab 3 was chosen without animation; recreating and tearing down the page must leave no
        // receiver for the download-success action registered.
        page.recreate().pause().stop().destroy();
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(DownloadCoursewareService.ACTION_DOWNLOAD_SUCCESS)).isEmpty());
    }
}
