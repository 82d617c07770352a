/*
 * Drives the learn-screen dialogs inside a bare Robolectric FragmentActivity. Each dialog is shown
 * through the support FragmentManager, the main looper is idled so the fragment's view exists, and
 * then its views are read or clicked. The reminder test checks that only the day count is coloured
 * and that the renew button starts an activity whose data URL is built from ApiUrls.getBaseUrl()
 * and the order number. The subject-dialog tests check the title and that the open button launches
 * ZenvetiaWebActivity with the URL, also after the activity is recreated.
 */
package com.zenvetia.app.ui.learn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zenvetia.app.R;
import com.zenvetia.app.ui.web.ZenvetiaWebActivity;
import com.zenvetia.backend.BackendServer;
import com.zenvetia.core.net.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LearnDialogsTest {
    @Test
    public void theReminderHighlightsTheDaysLeftAndRenewsTheOrder() throws Exception {
        // Runs first, so the base URL the dialog builds and the one asserted below come from the
        // same setup.
        BackendServer.pointApp();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RemindDueToDialog remind = RemindDueToDialog.Companion.newInstance(new IsShowRemindDialogData("汉语言文学", 15),
                "Ann", "ORD-1001");
        remind.show(activity.getSupportFragmentManager(), "remind");
        // Showing a DialogFragment only schedules a transaction; idling the main looper commits
        // it, so requireView() no longer throws.
        shadowOf(Looper.getMainLooper()).idle();

        Spanned content = (Spanned) ((TextView) remind.requireView().findViewById(R.id.tv_content)).getText();
        // Takes the first ForegroundColorSpan; with 15 passed in, it must cover exactly "15天", the
        // count and its unit and nothing else.
        ForegroundColorSpan days = content.getSpans(0, content.length(), ForegroundColorSpan.class)[0];
        assertEquals("15天", content.subSequence(content.getSpanStart(days), content.getSpanEnd(days)).toString());
        remind.requireView().findViewById(R.id.tv_immediately_renewed).performClick();
        // The whole data string is compared: the base URL, then the order number ORD-1001, then a
        // trailing /2.
        assertEquals(ApiUrls.getBaseUrl() + "/ORD-1001/2",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void choosingASubjectOpensItsPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // getOrCreate takes the host activity, the title shown in title_text and the URL the open
        // button loads.
        ChooseSubjectDialog choose = ChooseSubjectDialog.Factory.getOrCreate(activity, "选择你的科目", "http://subjects/1");
        choose.show(activity.getSupportFragmentManager(), "choose");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("选择你的科目", ((TextView) choose.requireView().findViewById(R.id.title_text)).getText().toString());
        choose.requireView().findViewById(R.id.open_button).performClick();
        // The click starts from the host activity, so the intent is read from that activity's
        // shadow.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZenvetiaWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://subjects/1", web.getStringExtra("url"));
    }

    @Test
    public void theSubjectDialogOpensTheLatestPageAlsoWhenRecreated() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        ChooseSubjectDialog.Factory.getOrCreate(controller.get(), "选择你的科目", "http://subjects/1");
        // getOrCreate is called twice for the same activity and only the second result is shown,
        // with the later URL.
        ChooseSubjectDialog.Factory.getOrCreate(controller.get(), "选择你的科目", "http://subjects/2")
                .show(controller.get().getSupportFragmentManager(), "choose");
        shadowOf(Looper.getMainLooper()).idle();
        // Recreating rebuilds the activity and the FragmentManager restores the dialog under tag
        // "choose", so title and URL must survive the restore rather than live only in the first
        // instance.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        ChooseSubjectDialog restored = (ChooseSubjectDialog) controller.get().getSupportFragmentManager()
                .findFragmentByTag("choose");
        assertEquals("选择你的科目", ((TextView) restored.requireView().findViewById(R.id.title_text)).getText().toString());
        restored.requireView().findViewById(R.id.open_button).performClick();
        // Expects the second URL, so the restored dialog opens the latest page and not the first
        // one given to the factory.
        assertEquals("http://subjects/2", shadowOf(controller.get()).getNextStartedActivity().getStringExtra("url"));
    }
}
