/*
 * Binds one item into each learn and arranging adapter and reads the text of its first row. The
 * row helper hosts the adapter in a fresh RecyclerView with a LinearLayoutManager and forces a
 * measure and layout, because view holders are only created and bound during layout. Each block
 * builds a single-item list, so position 0 is the only row checked.
 */
package com.zenvetia.app.ui.learn;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.app.R;
import com.zenvetia.app.ui.arranging.adapter.ChangeArrangingAdapter;
import com.zenvetia.app.ui.arranging.adapter.NewArrangingAdapter;
import com.zenvetia.app.ui.arranging.bean.AddExamArrange;
import com.zenvetia.app.ui.arranging.bean.DeleteExamArrange;
import com.zenvetia.core.bean.ExerciseTypeEnum;
import com.zenvetia.core.bean.QuestionBankNavigationBean;
import com.zenvetia.core.greendao.entity.SubjectShopEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LearnRowAdaptersTest {
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void theRowAdaptersBindTheirRows() {
        SubjectShopEntity subject = new SubjectShopEntity();
        // The name carries a bracketed code; the semester row shows only "古代汉语", while the
        // all-course and last-learn rows keep the full string.
        subject.subjectName = "古代汉语(00536)";
        subject.liveStatus = 1;
        View semester = row(new SemesterExamAdapter(new ArrayList<>(Collections.singletonList(subject))));
        assertEquals("古代汉语", text(semester, R.id.course_card_num_lessons));
        // With liveStatus set to 1 the semester row's play icon is expected to be visible.
        assertEquals(View.VISIBLE, semester.findViewById(R.id.course_card_play).getVisibility());
        AllCoursSubAdapter all = new AllCoursSubAdapter();
        all.setList(Collections.singletonList(subject));
        assertEquals("古代汉语(00536)", text(row(all), R.id.tv_subject_name));
        SetLastLearnSubjectAdapter last = new SetLastLearnSubjectAdapter();
        last.setList(Collections.singletonList(subject));
        assertEquals("古代汉语(00536)", text(row(last), R.id.tv_item_module_name));

        View change = row(new ChangeArrangingAdapter(R.layout.item_exam_arranging, new ArrayList<>(Collections
                .singletonList(new DeleteExamArrange("英语", "难", "统考", "09:00-11:00", "am", "2024-10-19")))));
        // The time range and the "am" marker become two lines, "09:00-11:00\n上午"; the
        // added-arrange row below turns "pm" into 下午.
        assertEquals("09:00-11:00\n上午", text(change, R.id.tv_exam_content));
        assertEquals("统考", text(change, R.id.tv_subject_label));
        assertEquals("难", text(change, R.id.tv_subject_level));
        View added = row(new NewArrangingAdapter(R.layout.item_exam_arranging, new ArrayList<>(Collections
                .singletonList(new AddExamArrange("英语", "难", "统考", "14:30-16:30", "pm", "2024-10-20")))));
        assertEquals("14:30-16:30\n下午", text(added, R.id.tv_exam_content));
        assertEquals("2024-10-20", text(added, R.id.tv_examination_time));
        assertEquals("统考", text(added, R.id.tv_subject_label));

        QuestionBankNavigationBean chapter = new QuestionBankNavigationBean();
        chapter.exerciseType = ExerciseTypeEnum.CHAPTER_EXERCISE.type;
        chapter.totalQuestionNum = 3;
        chapter.hasDoneQuestionNum = 2;
        View book = row(new CourseQuestionListAdapter(new ArrayList<>(Collections.singletonList(chapter))));
        // 2 of 3 questions done is 0.666…, shown as 66%, so the percentage is cut off rather than
        // rounded to 67.
        assertEquals("已做 66%", text(book, R.id.tvCount));
        // A chapter-exercise row is expected to carry the 考频分析 tag.
        assertEquals("考频分析", text(book, R.id.stvTag1));
    }

    private View row(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Exact 1080x1920 specs give the list a real size; without measure and layout no holder
        // exists and findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Position 0 is the only item, as each adapter above is given a one-element list.
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Reads a row's TextView as a plain String, dropping any spans.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
