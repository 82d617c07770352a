/*
 * Static entry points that open screens from anywhere. Login goes through an ARouter route, the
 * home screen and sharing go through plain intents, and every web page goes through
 * ZenvetiaWebActivity via openUrl. Most methods start from the application context held by
 * LoginManager rather than from a caller's activity, which is why they add FLAG_ACTIVITY_NEW_TASK.
 * The homework and teacher pages build their addresses from ApiUrls before they reach openUrl.
 */
package com.zenvetia.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.app.ui.main.HomeActivity;
import com.zenvetia.core.bean.LiveProvider;
import com.zenvetia.core.net.ApiUrls;
import com.zenvetia.app.ui.web.ZenvetiaWebActivity;
import com.zenvetia.core.utils.LoginManager;

/** Opens the app's screens from anywhere. */
public class AppNavigator {
    public static void toLogin(Context context) {
        ARouter.getInstance().build("/app/freeloginactivity").navigation(context);
    }

    /** Brings the home page back to the top with the given tab; refresh asks it to reload. */
    public static void navigateToHome(int tab, boolean refresh) {
        // This is the application context, not an activity, so the start below needs
        // FLAG_ACTIVITY_NEW_TASK.
        Context context = LoginManager.getInstance().getApplication();
        // CLEAR_TOP finishes the activities above an existing HomeActivity in the task, so the
        // home screen ends up on top with the new tab and refresh extras.
        context.startActivity(new Intent(context, HomeActivity.class).putExtra("tab", tab).putExtra("refresh", refresh)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /** Offers the text to the apps that share plain text. */
    public static void shareContent(String title, String content) {
        Context context = LoginManager.getInstance().getApplication();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, content);
        // The chooser reuses the subject as its title, and the chooser intent itself carries the
        // new-task flag because it is started from the application context.
        context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openUrl(String url, String title) {
        Context context = LoginManager.getInstance().getApplication();
        // Every web helper below ends here, and the empty title they pass goes through unchanged.
        context.startActivity(ZenvetiaWebActivity.newIntent(context, url, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The homework of a learn card's lesson, on the homework server. */
    public static void openHomeworkPage(Activity activity, String homeworkId, long lessonId, int page, boolean fromLearn,
            boolean review) {
        // Example: homeworkId "h1" and lessonId 42 give getDebugUrl("homework") followed by
        // "?homeworkId=h1&lessonId=42". The id is appended as given, without URL encoding.
        openUrl(ApiUrls.getDebugUrl("homework") + "?homeworkId=" + homeworkId + "&lessonId=" + lessonId, "");
    }

    public static void openPreviewUrl(String url, String title) {
        openUrl(url, title);
    }

    public static void openTeacherInfo(int teacherId) {
        // Example: teacherId 7 gives the learner-centre domain followed directly by
        // "teacher?teacherId=7", with no separator added between them.
        openUrl(ApiUrls.getLearnerCenterDomain() + "teacher?teacherId=" + teacherId, "");
    }

    /** A lesson's homework on the homework server. */
    public static void startHomework(Context context, String homeworkId, int teachUnitId, int page, boolean fromLearn,
            boolean review) {
        // Builds the same address as openHomeworkPage but keyed by teachUnitId. For example, "h1"
        // and 3 give "?homeworkId=h1&teachUnitId=3".
        openPreviewUrl(ApiUrls.getDebugUrl("homework") + "?homeworkId=" + homeworkId + "&teachUnitId=" + teachUnitId, "");
    }

    /** The player's number for a live provider: 1 own player, 2 any other. */
    public static int getVideoSupplier(String liveProvider) {
        // Compares against the constant's value string. For example, "OWN" gives 1, while
        // "OWN_LIVE_PRO", any other string and null all give 2.
        return LiveProvider.SUNLANDS.value.equals(liveProvider) ? 1 : 2;
    }
}
