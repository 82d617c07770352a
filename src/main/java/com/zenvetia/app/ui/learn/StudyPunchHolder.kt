/*
 * Renders the study check-in card from a MockOrTikuEntity's params, in one of three states chosen
 * by completeStatus. Status 0 means in progress and shows minutes studied against a target on a
 * CircleStudyBar. Status 1 means finished; it shows the finish mark and may broadcast a
 * PunchResultEvent over EventBus. Any other status, including null, shows only a tappable
 * background image that starts StudyPunchActivity. Once registered as the bar's listener, the
 * holder turns progress callbacks into the percentage label.
 */
package com.zenvetia.app.ui.learn

import android.content.Intent
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.app.R
import com.zenvetia.core.greendao.entity.MockOrTikuEntity
import com.zenvetia.core.utils.AnalyticsUtil
import com.zenvetia.core.utils.CommonUtils
import com.zenvetia.course.studypunch.PunchResultEntity
import com.zenvetia.course.studypunch.PunchResultEvent
import com.zenvetia.course.studypunch.StudyPunchActivity
import com.zenvetia.course.studypunch.StudyPunchResultActivity
import com.zenvetia.course.ui.vip.vipCourse.CircleStudyBar

class StudyPunchHolder(private val parent: ViewGroup) : LearnTaskBaseHolder<MockOrTikuEntity>(LayoutInflater.from(parent.context).inflate(R.layout.layout_home_study_clock, parent, false)),
    CircleStudyBar.Listener {

    override fun bind(entity: MockOrTikuEntity?) {
        // A null entity leaves the row's views untouched.
        entity?.run {
            itemView.apply {
                when (params?.completeStatus) {
                    0 -> {
                        findViewById<SimpleDraweeView>(R.id.bg_img).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rl_study_punch_ing).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_progress).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.iv_finish_holder).visibility = View.GONE
                        val currentStudyTime = params?.currentStudyTime ?: 0
                        // Integer division by 60: 150 becomes 2, and anything under 60 becomes 0
                        // and takes the default-text branch below.
                        val currentTime = currentStudyTime / 60
                        val targetTime = (params?.targetTime ?: 0) / 60
                        if (currentTime == 0) {
                            findViewById<TextView>(R.id.tv_study_punch).text = context.getString(R.string.punch_default_text)
                            // With no whole minutes yet, the bar is drawn at 1 of 100 so a sliver
                            // is visible, and the label is set to "0%" directly.
                            findViewById<CircleStudyBar>(R.id.punch_bar).setProgress(1, 100)
                            findViewById<TextView>(R.id.tv_progress).text = "0%"
                        } else {
                            findViewById<TextView>(R.id.tv_study_punch).text = Html.fromHtml(context.getString(R.string.study_punch_ing, currentTime))
                            // Progress is capped at the target: with 45 current and 30 target, the
                            // bar gets 30 of 30.
                            findViewById<CircleStudyBar>(R.id.punch_bar).setProgress(if (currentTime >= targetTime) targetTime else currentTime, targetTime)
                            // Only this branch registers the listener, so only here does
                            // onProgressChanged drive the percentage label.
                            findViewById<CircleStudyBar>(R.id.punch_bar).setListener(this@StudyPunchHolder)
                        }
                        findViewById<TextView>(R.id.tv_target_time).text = context.getString(R.string.study_punch_target_time, targetTime)
                        itemView.setOnClickListener {
                            openPunchResult(itemView, it)
                        }
                    }
                    1 -> {
                        findViewById<SimpleDraweeView>(R.id.bg_img).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rl_study_punch_ing).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_progress).visibility = View.GONE
                        findViewById<ImageView>(R.id.iv_finish_holder).visibility = View.VISIBLE
                        // The same integer division as in the in-progress branch, so the minutes
                        // shown in both states match.
                        val currentTime = (params?.currentStudyTime ?: 0) / 60
                        val targetTime = (params?.targetTime ?: 0) / 60
                        val continueDays = params?.continueDays ?: 0
                        val beat = params?.beyondPercent ?: 0
                        val total = params?.totalDays ?: 0
                        findViewById<TextView>(R.id.tv_target_time).text = context.getString(R.string.study_punch_target_time, targetTime)
                        findViewById<TextView>(R.id.tv_study_punch).text = Html.fromHtml(context.getString(R.string.study_punch_ing, currentTime))
                        itemView.setOnClickListener { openPunchResultFromItem(itemView, it) }
                        // The event is posted each time the row binds in this state with the flag
                        // set, so rebinding posts it again.
                        if (params?.ifShowStudyResult == 1) {
                            val entity = PunchResultEntity(1, targetTime, currentTime, continueDays, total, beat)
                            org.greenrobot.eventbus.EventBus.getDefault().post(PunchResultEvent(entity))
                        }
                    }
                    else -> {
                        // In this state only the background image is clickable, and clicking it
                        // starts the check-in flow.
                        findViewById<SimpleDraweeView>(R.id.bg_img).run {
                            visibility = View.VISIBLE
                            setOnClickListener { onStudyClockClicked(itemView, it) }
                        }
                        findViewById<RelativeLayout>(R.id.rl_study_punch_ing).visibility = View.GONE

                    }
                }
            }
        }
    }

    private fun onStudyClockClicked(v: View, clicked: View) {
        // The analytics event is logged before navigation, using the item view's context.
        AnalyticsUtil.trackEvent(itemView.context, "click_study_clock", "study_page")
        v.context.startActivity(Intent(v.context, StudyPunchActivity::class.java))
    }

    private fun openPunchResult(v: View, clicked: View) {
        v.context.startActivity(Intent(v.context, StudyPunchResultActivity::class.java))
    }

    private fun openPunchResultFromItem(v: View, clicked: View) {
        itemView.context.startActivity(Intent(v.context, StudyPunchResultActivity::class.java))
    }

    override fun onProgressChanged(percent: Float) {
        // percent is treated as a fraction: 0.456 becomes 45.6 before rounding and is shown with a
        // "%" suffix.
        CommonUtils.roundToDecimal(percent * 100.0).also {
            itemView.findViewById<TextView>(R.id.tv_progress).text = "${it}%"
        }
    }

}
