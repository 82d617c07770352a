/*
 * Fills one mock exam item view from a MockOrTikuEntity by choosing texts, colors and visibility
 * from the status code in the entity's params, then laying an entrance-test look over the result.
 * Every clickable part (the right button, the score or the whole item) runs handleClick. That
 * method asks ExamEntryChecker for access using the params and the stored subject's order id. Only
 * when access is granted does it log an event and open the exam through ExamRouter. The subject
 * field is read only at click time, so setSubject has to run before the user taps for the real
 * order id to be passed.
 */
package com.zenvetia.app.ui.learn

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.zenvetia.core.greendao.entity.MockOrTikuEntity
import com.zenvetia.core.greendao.entity.MockOrTikuParamEntity
import com.zenvetia.core.greendao.entity.SubjectEntityNew
import com.zenvetia.core.utils.AnalyticsUtil
import com.zenvetia.core.utils.ResourceUtils
import com.zenvetia.core.utils.EventTracker
import com.zenvetia.core.utils.TimeFormatUtils
import com.zenvetia.core.utils.ExamRouter
import com.zenvetia.app.R

/**
 * The layout is inflated with attachToRoot false, and the parent is kept so handleClick can pass
 * its context to ExamRouter.
 */
class MockExamHolder(private val parent: ViewGroup) :
    LearnTaskBaseHolder<MockOrTikuEntity>(
        LayoutInflater.from(parent.context).inflate(R.layout.layout_home_mock_exam, parent, false)
    ) {

    /**
     * Stays null until setSubject is called; handleClick then passes 0L as the order detail id.
     */
    private var subject: SubjectEntityNew? = null

    fun setSubject(subjectEntity: SubjectEntityNew?) { subject = subjectEntity }

    /**
     * A null entity returns before touching any view. A status code that matches no branch, or a
     * null params, changes nothing in the when block, so the views keep whatever an earlier bind
     * set.
     */
    override fun bind(data: MockOrTikuEntity?) {
        if (data == null) return
        with(itemView) {
            // Every branch except COMPLETE shows the right button and hides the score block.
            // COMPLETE does the reverse, hiding the button and putting the click listener on the
            // score text.
            when (data.params?.statusCode) {
                "MARK_FAILED" -> {
                    findViewById<TextView>(R.id.mock_time).text = context.getString(R.string.mock_mark_failed)
                    findViewById<LinearLayout>(R.id.ll_score).visibility = View.GONE
                    findViewById<TextView>(R.id.mock_item_right_btn).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.mock_item_right_btn).text =
                        context.getString(R.string.mock_view_detail)
                    // Entrance tests get one fixed button text color in all branches that check
                    // it; other exams use a per-status color resource.
                    findViewById<TextView>(R.id.mock_item_right_btn).setTextColor(
                        if (data.params?.isEntranceTest() == true) Color.parseColor("#3E88F7")
                        else ResourceUtils.getColor(context, R.color.mock_btn_text)
                    )
                    findViewById<TextView>(R.id.mock_item_right_btn).background =
                        ResourceUtils.getDrawable(context, R.drawable.bg_mock_btn)
                    findViewById<TextView>(R.id.mock_item_right_btn).setOnClickListener { handleClick(data) }
                }

                "MARKING" -> {
                    // The waitDays value from params is the format argument of the marking string.
                    findViewById<TextView>(R.id.mock_time).text =
                        context.getString(R.string.mock_marking, data.params?.waitDays)
                    findViewById<LinearLayout>(R.id.ll_score).visibility = View.GONE
                    findViewById<TextView>(R.id.mock_item_right_btn).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.mock_item_right_btn).text =
                        context.getString(R.string.mock_view_detail)
                    findViewById<TextView>(R.id.mock_item_right_btn).setTextColor(
                        if (data.params?.isEntranceTest() == true) Color.parseColor("#3E88F7")
                        else ResourceUtils.getColor(context, R.color.mock_btn_text)
                    )
                    findViewById<TextView>(R.id.mock_item_right_btn).background =
                        ResourceUtils.getDrawable(context, R.drawable.bg_mock_btn)
                    findViewById<TextView>(R.id.mock_item_right_btn).setOnClickListener { handleClick(data) }
                }

                "COMPLETE" -> {
                    // Both dates go through formatMockDate and fill the two placeholders of the
                    // exam time string.
                    findViewById<TextView>(R.id.mock_time).text = context.getString(
                        R.string.mock_exam_time,
                        TimeFormatUtils.formatMockDate(data.params?.startTime),
                        TimeFormatUtils.formatMockDate(data.params?.endTime)
                    )
                    findViewById<LinearLayout>(R.id.ll_score).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.score).text =
                        context.getString(R.string.mock_score, data.params?.score)
                    findViewById<TextView>(R.id.mock_item_right_btn).visibility = View.GONE
                    // The right button is GONE here, so the score text is the only clickable
                    // target in this item besides the whole item view.
                    findViewById<TextView>(R.id.score).setOnClickListener { handleClick(data) }
                }

                "NOT_ATTEND" -> {
                    findViewById<TextView>(R.id.mock_time).text = context.getString(
                        R.string.mock_exam_time,
                        TimeFormatUtils.formatMockDate(data.params?.startTime),
                        TimeFormatUtils.formatMockDate(data.params?.endTime)
                    )
                    findViewById<LinearLayout>(R.id.ll_score).visibility = View.GONE
                    findViewById<TextView>(R.id.mock_item_right_btn).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.mock_item_right_btn).text =
                        context.getString(R.string.mock_enter)
                    findViewById<TextView>(R.id.mock_item_right_btn).setTextColor(
                        if (data.params?.isEntranceTest() == true) Color.parseColor("#3E88F7")
                        else ResourceUtils.getColor(context, R.color.mock_enter_text)
                    )
                    findViewById<TextView>(R.id.mock_item_right_btn).background =
                        ResourceUtils.getDrawable(context, R.drawable.bg_mock_btn)
                    findViewById<TextView>(R.id.mock_item_right_btn).setOnClickListener { handleClick(data) }
                }

                "NOT_START" -> {
                    // Not started exams keep the date range but show the button in a not-started
                    // style.
                    findViewById<TextView>(R.id.mock_time).text = context.getString(
                        R.string.mock_exam_time,
                        TimeFormatUtils.formatMockDate(data.params?.startTime),
                        TimeFormatUtils.formatMockDate(data.params?.endTime)
                    )
                    findViewById<LinearLayout>(R.id.ll_score).visibility = View.GONE
                    findViewById<TextView>(R.id.mock_item_right_btn).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.mock_item_right_btn).text =
                        context.getString(R.string.mock_not_start)
                    // The color does not depend on isEntranceTest in this branch, unlike the other
                    // button branches.
                    findViewById<TextView>(R.id.mock_item_right_btn).setTextColor(
                        ResourceUtils.getColor(context, R.color.mock_not_start_text)
                    )
                    // This replaces the button drawable with a transparent color. Every other
                    // button branch sets bg_mock_btn again, so a reused view gets its drawable
                    // back.
                    findViewById<TextView>(R.id.mock_item_right_btn).setBackgroundColor(
                        ResourceUtils.getColor(context, R.color.transparent)
                    )
                    findViewById<TextView>(R.id.mock_item_right_btn).setOnClickListener { handleClick(data) }
                }

                "NOT_SUBMIT" -> {
                    // The remaining time is turned into an Int before formatLeftTime formats it
                    // for the left time string.
                    findViewById<TextView>(R.id.mock_time).text = context.getString(
                        R.string.mock_left_time,
                        TimeFormatUtils.formatLeftTime(data.params?.leftTime?.toInt()!!)
                    )
                    findViewById<LinearLayout>(R.id.ll_score).visibility = View.GONE
                    findViewById<TextView>(R.id.mock_item_right_btn).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.mock_item_right_btn).text =
                        context.getString(R.string.mock_continue)
                    findViewById<TextView>(R.id.mock_item_right_btn).setTextColor(
                        if (data.params?.isEntranceTest() == true) Color.parseColor("#3E88F7")
                        else ResourceUtils.getColor(context, R.color.mock_enter_text)
                    )
                    findViewById<TextView>(R.id.mock_item_right_btn).background =
                        ResourceUtils.getDrawable(context, R.drawable.bg_mock_btn)
                    findViewById<TextView>(R.id.mock_item_right_btn).setOnClickListener { handleClick(data) }
                }

                "NOT_ATTEND_EXAM_END" -> {
                    findViewById<TextView>(R.id.mock_time).text = context.getString(R.string.mock_exam_end_not_attend)
                    findViewById<LinearLayout>(R.id.ll_score).visibility = View.GONE
                    findViewById<TextView>(R.id.mock_item_right_btn).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.mock_item_right_btn).text =
                        context.getString(R.string.mock_view_detail)
                    findViewById<TextView>(R.id.mock_item_right_btn).setTextColor(
                        if (data.params?.isEntranceTest() == true) Color.parseColor("#3E88F7")
                        else ResourceUtils.getColor(context, R.color.mock_btn_text)
                    )
                    findViewById<TextView>(R.id.mock_item_right_btn).background =
                        ResourceUtils.getDrawable(context, R.drawable.bg_mock_btn)
                    findViewById<TextView>(R.id.mock_item_right_btn).setOnClickListener { handleClick(data) }
                }
            }

            // This runs after the when block on purpose, because it overwrites the mock_time text
            // that the status branch just wrote. Moving it earlier would let the status text win.
            if (data.params?.isEntranceTest() == true) {
                // 入学测试的特殊UI
                setBackgroundResource(R.drawable.bg_entrance_test)
                // Fixed texts replace the exam name and the time line for entrance tests, whatever
                // the status code was.
                findViewById<TextView>(R.id.mock_exam_name).text = "新生入学测试"
                findViewById<TextView>(R.id.mock_time).text = "分层教学·定向服务·全程全方位"
                // The exposure event fires on every bind of an entrance test item, not only the
                // first time it is shown.
                EventTracker.track("test_past_exposure", "homepage")
            }
            // The whole item opens the exam as well, so tapping the button or the item goes
            // through the same access check.
            setOnClickListener { handleClick(data) }
        }
    }

    /**
     * Missing values are replaced before the access check: expiry becomes 0, the project name
     * becomes an empty string, and the order id becomes 0L.
     */
    private fun handleClick(data: MockOrTikuEntity) {
        // When checkAccess returns false, no event is logged and no exam is opened.
        if (ExamEntryChecker.checkAccess(
                itemView.context,
                data.params?.isExpired() ?: 0,
                data.params?.secondProjName ?: "",
                subject?.orderDetailId ?: 0L
            )
        ) {
            // Entrance tests log a click through EventTracker, and other exams log through
            // AnalyticsUtil with the mock exam id, or 0 when params is null.
            if (data.params?.isEntranceTest() == true) {
                EventTracker.track("test_past_click", "homepage")
            } else {
                AnalyticsUtil.trackEvent(itemView.context, "click_test", "study_page", data.params?.mockExamId ?: 0)
            }
            // The navigation context comes from the parent passed to the constructor, not from
            // itemView.
            ExamRouter.openExam(data, parent.context)
        }
    }
}
