/*
 * Checks the home learn list built from BackendServer data. learnList signs a user in, launches
 * HomeActivity, waits until the list has an adapter, then lays it out tall enough that every row
 * is bound. cards turns the list into the simple class names of its holders, so each test compares
 * the whole card order at once. User 1002 gets only three fixed cards, user 1001 gets every kind,
 * and the last test rebinds live holders to new data to check that clicks follow the latest bind.
 */
package com.zenvetia.app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.app.R;
import com.zenvetia.app.ui.learn.LessonHolder;
import com.zenvetia.app.ui.learn.MockExamHolder;
import com.zenvetia.backend.BackendServer;
import com.zenvetia.core.greendao.entity.LearnTaskEntity;
import com.zenvetia.core.greendao.entity.MockOrTikuEntity;
import com.zenvetia.core.greendao.entity.MockOrTikuParamEntity;
import com.zenvetia.core.net.ApiUrls;
import com.zenvetia.core.utils.AccountUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeLearnPageTest {
    private static RecyclerView learnList(String userId) throws Exception {
        BackendServer.pointApp();
        Context app = RuntimeEnvironment.getApplication();
        AccountUtils.setHasLogin(app, true);
        // The user ID chooses what the backend returns; 1001 and 1002 lead to different card lists
        // below.
        AccountUtils.setUserId(app, userId);
        RecyclerView list = Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.learn_list);
        // The adapter appears only after the launch returns, so this polls up to 200 times with 20
        // ms sleeps, about 4 seconds, idling the main looper each round so posted work runs.
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A 20000-pixel height leaves room for all twelve cards, so every position has a bound
        // holder; a screen-sized height would leave later rows unbound and null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static List<String> cards(RecyclerView list) {
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The simple class name of each holder is what the asserted lists compare against.
            cards.add(list.findViewHolderForAdapterPosition(i).getClass().getSimpleName());
        }
        return cards;
    }

    @Test
    public void aUserWithoutCoursesGetsTheEmptyLearnPage() throws Exception {
        assertEquals(Arrays.asList("StudyPunchHolder", "ShowCourseCalendarHolder", "AllCourseTitleHolder"),
                cards(learnList("1002")));
    }

    @Test
    public void theLearnPageShowsEachKindOfCardFromTheServer() throws Exception {
        RecyclerView list = learnList("1001");
        assertEquals(Arrays.asList("StudyPunchHolder", "TaskUnFinishedHolder", "LessonHolder", "LessonHolder",
                "MockExamHolder", "MockExamHolder", "MockExamHolder", "MockExamHolder", "ShowCourseCalendarHolder",
                "AllCourseTitleHolder", "AllCourseHolder", "AllCourseHolder"), cards(list));
        // Positions follow the order asserted above: 0 is the punch card, 1 the unfinished-task
        // card, 2 and 3 lessons, 4 to 7 mock exams.
        assertEquals("50.0%", text(list, 0, R.id.tv_progress));
        assertEquals("你有 1 个学习任务未完成", text(list, 1, R.id.unfinish_unm));
        assertEquals("03月01日 19:00 开课", text(list, 2, R.id.begin_time));
        assertEquals("去完成作业", text(list, 3, R.id.preview));
        assertEquals("进入考试", text(list, 4, R.id.mock_item_right_btn));
        assertEquals("86分", text(list, 5, R.id.score));
        assertEquals("阅卷中，预计3天后出成绩", text(list, 6, R.id.mock_time));
        assertEquals("新生入学测试", text(list, 7, R.id.mock_exam_name));

        // Clicking the first mock exam card starts an activity whose data is the exam server's
        // mockExam page for id 21, taken from the server data.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(ApiUrls.getExamServer() + "/mockExam?mockExamId=21",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void aReboundCardOpensWhatItNowShows() throws Exception {
        RecyclerView list = learnList("1001");
        // A lesson with courseLiveStatus 0 and a preparePostUrl, bound into the homework holder at
        // position 3.
        LearnTaskEntity lesson = new LearnTaskEntity();
        lesson.courseLiveStatus = 0;
        lesson.preparePostUrl = "http://preview/12";
        LessonHolder homework = (LessonHolder) list.findViewHolderForAdapterPosition(3);
        homework.bind(lesson);
        // The click must open the newly bound URL, so the holder cannot keep the URL from its
        // first bind.
        homework.itemView.findViewById(R.id.preview).performClick();
        assertEquals("http://preview/12", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getStringExtra("url"));

        // Same for the first mock holder: rebinding with id 25 and status NOT_START must make the
        // click open id 25 instead of 21.
        MockOrTikuEntity exam = new MockOrTikuEntity();
        exam.params = new MockOrTikuParamEntity();
        exam.params.mockExamId = 25;
        exam.params.statusCode = "NOT_START";
        MockExamHolder mock = (MockExamHolder) list.findViewHolderForAdapterPosition(4);
        mock.bind(exam);
        mock.itemView.findViewById(R.id.mock_item_right_btn).performClick();
        assertEquals(ApiUrls.getExamServer() + "/mockExam?mockExamId=25",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    /**
     * Only valid after learnList's tall layout, since unbound positions return a null holder.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText()
                .toString();
    }
}
