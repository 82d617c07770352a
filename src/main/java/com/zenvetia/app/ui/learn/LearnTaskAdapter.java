/*
 * Feeds the learn page's RecyclerView from a prepared list of Item pairs, each holding a card kind
 * and the data that card shows. getItemViewType hands the kind to onCreateViewHolder, which builds
 * the matching holder and gives it the shared click listener. onBindViewHolder then passes the
 * item's data to that holder's bind. The list, subject and listener are fixed at construction, so
 * new data needs a new adapter.
 */
package com.zenvetia.app.ui.learn;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.app.R;
import com.zenvetia.core.greendao.entity.SubjectEntityNew;

import java.util.List;

/** The learn page's cards, each made by the holder of its kind. */
public class LearnTaskAdapter extends RecyclerView.Adapter<LearnTaskBaseHolder> {
    /**
     * View-type codes. An Item's kind must be one of these, since it doubles as the RecyclerView
     * view type.
     */
    public static final int LESSON = 0, MOCK_EXAM = 1, STUDY_PUNCH = 2, TASK_UNFINISHED = 3, ALL_COURSE_TITLE = 4,
            ALL_COURSE = 5, COURSE_CALENDAR = 6;

    public static class Item {
        final int kind;
        /**
         * Untyped so one list can carry every card's entity; the holder built for the kind decides
         * how to read it.
         */
        final Object data;

        public Item(int kind, Object data) {
            this.kind = kind;
            this.data = data;
        }
    }

    private final List<Item> items;
    private final SubjectEntityNew subject;
    private final LearnTaskBaseHolder.OnTaskClickListener<Object> listener;

    public LearnTaskAdapter(List<Item> items, SubjectEntityNew subject,
            LearnTaskBaseHolder.OnTaskClickListener<Object> listener) {
        this.items = items;
        this.subject = subject;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).kind;
    }

    @Override
    public LearnTaskBaseHolder onCreateViewHolder(ViewGroup parent, int kind) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        LearnTaskBaseHolder holder;
        // Any kind not matched below, COURSE_CALENDAR included, gets the calendar holder.
        switch (kind) {
            case LESSON:
                holder = new LessonHolder(inflater.inflate(R.layout.item_learn_lesson, parent, false));
                break;
            case MOCK_EXAM:
                MockExamHolder mock = new MockExamHolder(parent);
                // Only the mock-exam holder is given the subject, once at creation, not on each
                // bind.
                mock.setSubject(subject);
                holder = mock;
                break;
            case STUDY_PUNCH:
                holder = new StudyPunchHolder(parent);
                break;
            case TASK_UNFINISHED:
                holder = new TaskUnFinishedHolder(inflater.inflate(R.layout.item_learn_unfinished, parent, false));
                break;
            case ALL_COURSE_TITLE:
                holder = new AllCourseTitleHolder(parent);
                break;
            case ALL_COURSE:
                holder = new AllCourseHolder(parent);
                break;
            default:
                holder = new ShowCourseCalendarHolder(parent);
        }
        holder.setOnTaskClickListener(listener);
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(LearnTaskBaseHolder holder, int position) {
        // Raw call: the data reaches the holder's bind unchecked, so it must be the type that
        // holder expects for its kind.
        holder.bind(items.get(position).data);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
