/*
 * Checks the course directory on HomeActivity against BackendServer data. It covers category
 * titles and lesson statuses, a collapsed category staying collapsed in a new HomeActivity, and a
 * replay download through VideoDownloadService that is then played from its file. It also covers
 * rebinding one lesson row and refusing downloads without a network. Each test signs in as user
 * 1001 on a connected Wi-Fi network before building HomeActivity. directory() waits for the three
 * categories and lays out the list so that view holders exist, and download progress is read from
 * VodDownloadDao.
 */
package com.zenvetia.app.ui.learn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenvetia.app.R;
import com.zenvetia.app.ui.main.HomeActivity;
import com.zenvetia.backend.BackendServer;
import com.zenvetia.backend.DirectoryEndpoints;
import com.zenvetia.core.greendao.dao.CourseEntity;
import com.zenvetia.core.greendao.dao.DaoUtil;
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.course.download.db.VodDownloadDao;
import com.zenvetia.course.service.VideoDownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CourseDirectoryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HomeActivity home;

    @Before
    public void signIn() throws Exception {
        BackendServer.pointApp();
        AccountUtils.setHasLogin(app, true);
        AccountUtils.setUserId(app, "1001");
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // ShadowNetworkInfo.newInstance takes no type name, so WIFI is set on the field by
        // reflection.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        network(wifi);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void theDirectoryKeepsACollapsedCategoryAndDownloadsAReplayToPlayFromTheFile() throws Exception {
        RecyclerView directory = directory();
        assertEquals("第三章 新诗的发展", text(directory.findViewHolderForAdapterPosition(0).itemView, R.id.directory_living_name));
        assertEquals("进入教室", text(lessons(directory, 1).getChildAt(1), R.id.status_tv));
        // After two clicks on the first category row, a player has been started with videoUrl 7009
        // and exactly one CourseEntity is stored.
        directory.findViewHolderForAdapterPosition(0).itemView.performClick();
        directory.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("7009", shadowOf(app).getNextStartedActivity().getStringExtra("videoUrl"));
        assertEquals(1, DaoUtil.getDaoSession(app).queryBuilder(CourseEntity.class).count());

        // Collapsing category 2 and building a new HomeActivity shows the lesson list still GONE,
        // so the collapsed state outlives the activity.
        directory.findViewHolderForAdapterPosition(2).itemView.performClick();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.GONE, lessons(directory(), 2).getVisibility());
        RecyclerView live = lessons(directory(), 1);
        assertEquals("第一章 文学革命", text(live.getChildAt(0), R.id.lessonName_tv));

        live.getChildAt(0).findViewById(R.id.content_ll).performClick();
        Intent download = shadowOf(home).getNextStartedService();
        // The click only records a service start. The service is built from that intent here and
        // run with flags 0 and startId 1.
        Robolectric.buildService(VideoDownloadService.class, download).create().startCommand(0, 1);
        VodDownloadDao downloads = new VodDownloadDao(app);
        // Polls until the 7001 record has nStatus 4. Its file must then match
        // DirectoryEndpoints.REPLAY byte for byte, and exactly one download record may exist.
        await(() -> downloads.getByDownloadId("7001").nStatus == 4);
        VodDownLoadMyEntity replay = downloads.getByDownloadId("7001");
        assertEquals(1, DaoUtil.getDaoSession(app).getVodDownloadDao().count());
        assertArrayEquals(DirectoryEndpoints.REPLAY, Files.readAllBytes(Paths.get(replay.localPath)));

        // The directory is read again to pick up the new status, and clicking the downloaded
        // lesson now passes the local file path as videoUrl.
        live = lessons(directory(), 1);
        assertEquals("下载完成", text(live.getChildAt(0), R.id.download_status_tv));
        live.getChildAt(0).findViewById(R.id.content_ll).performClick();
        assertEquals(replay.localPath, shadowOf(home).getNextStartedActivity().getStringExtra("videoUrl"));
    }

    @Test
    public void aReboundLessonRowShowsOnlyItsOwnLesson() throws Exception {
        // A record for 7001 with nStatus 4 is stored before the directory loads, so that lesson
        // shows as downloaded.
        VodDownLoadMyEntity done = new VodDownLoadMyEntity();
        done.downLoadId = "7001";
        done.nStatus = 4;
        new VodDownloadDao(app).updateEntity(done);
        RecyclerView live = lessons(directory(), 1);
        CourseDirectoryChildAdapter adapter = (CourseDirectoryChildAdapter) live.getAdapter();
        adapter.getData().get(1).setCountDownSecond(3000);
        // One view holder is bound first to item 1 and then to item 0, so the checks show that
        // item 0's bind replaces whatever item 1 left behind.
        BaseViewHolder row = (BaseViewHolder) live.getChildViewHolder(live.getChildAt(0));

        adapter.onBindViewHolder(row, 1);
        assertEquals(View.GONE, row.getView(R.id.download_status_tv).getVisibility());
        adapter.onBindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.getView(R.id.download_tv).getVisibility());
        assertEquals(View.VISIBLE, row.getView(R.id.item_buttons_ll).getVisibility());
        // After 1300 seconds of looper time, less than item 1's 3000-second count-down, the row
        // bound to item 0 must show the replay status.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1300));
        assertEquals("观看回放", text(row.itemView, R.id.status_tv));
    }

    @Test
    public void withoutANetworkNoDownloadStarts() throws Exception {
        // A null active network info means no connection at all.
        network(null);
        lessons(directory(), 2).getChildAt(0).findViewById(R.id.content_ll).performClick();
        assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedService());
    }

    private void network(NetworkInfo info) {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
    }

    /** The directory on the home page, loaded and laid out. */
    private RecyclerView directory() throws Exception {
        // The recycler view appears only after the home page has loaded, so the test polls for it
        // before reading it.
        await(() -> home.findViewById(R.id.recycler_view) != null);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 3);
        // Measuring and laying out at an exact 1080 by 20000 gives every row a view holder.
        // Otherwise findViewHolderForAdapterPosition returns null for rows that were not laid out.
        list.getAdapter().notifyDataSetChanged();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static RecyclerView lessons(RecyclerView directory, int position) {
        // Returns the nested lesson list inside the category row at that adapter position.
        return directory.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.directory_category_list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Tries up to 250 times with 20 ms sleeps, about five seconds, idling after each sleep. It
        // returns silently on timeout.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
