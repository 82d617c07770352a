/*
 * Binds one LearnTaskEntity into a lesson card and wires its click actions. bind fills the header
 * (unit name, teacher, status text) and then sets up the bottom row in a fixed order: material
 * tab, homework tab, tip area, main action button, divider, and finally whether the row shows at
 * all. Each later step reads the visibility the earlier steps left, so the steps must stay in this
 * order. Clicks go to private helpers that report a tag through listener() and then navigate, open
 * a dialog or show a toast. The two parse helpers split the "start-end" class time so that
 * checkClassroomStart can warn about timing on a tap.
 */
package com.zenvetia.app.ui.learn

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvetia.app.R
import com.zenvetia.app.ui.main.HomeActivity
import com.zenvetia.core.AppNavigator
import com.zenvetia.core.greendao.dao.CourseEntity
import com.zenvetia.core.greendao.entity.LearnTaskEntity
import com.zenvetia.core.utils.AnalyticsUtil
import com.zenvetia.core.utils.CommonUtils
import com.zenvetia.core.utils.ResourceUtils
import com.zenvetia.core.utils.TimeFormatUtils
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.course.ui.vip.CourseInfoDialog

/**
 * The holder keeps its state only in the views of itemView; on every path bind sets the visibility
 * of each bottom-row view, so a reused view does not keep the layout of an earlier item.
 */
class LessonHolder(itemView: View) : LearnTaskBaseHolder<LearnTaskEntity>(itemView) {


    private fun openHomework(item: LearnTaskEntity?) {
        // The click is reported before navigating, and the safe call skips the report when no
        // listener is set. The HomeActivity cast requires the card to be hosted by HomeActivity. A
        // null item passes a null homework id and an id of 0.
        listener()?.onTaskClick("click_questcard_homework", item)
        AppNavigator.openHomeworkPage(itemView.context as HomeActivity, item?.homeworkId, item?.id ?: 0, 0, true, false)
    }


    // Returns the part after the first "-" of a "start-end" time range.
    private fun parseEndTime(input: String?): String {
        // Starts empty so that a null input or an empty split gives an empty string.
        var result = ""
        if (input == null) {
            return ""
        }
        val regex = "-".toRegex()
        // dropLastWhile removes trailing empty pieces; for example, "19:00-20:30" gives ["19:00",
        // "20:30"], and the end part is "20:30".
        val split = input.split(regex).dropLastWhile { it.isEmpty() }

        if (split.isNotEmpty()) {
            result = split[1]
        }
        return result
    }

    // Returns the part before the first "-" of a "start-end" time range.
    private fun parseStartTime(input: String?): String {
        var result = ""
        if (input == null) {
            return ""
        }
        val regex = "-".toRegex()
        // Uses the same split as parseEndTime; for "19:00-20:30", index 0 is "19:00".
        val split = input.split(regex).dropLastWhile { it.isEmpty() }

        if (split.isNotEmpty()) {
            result = split[0]
        }
        return result
    }

    // Shows a hint when the class is still more than 30 seconds away from the relevant time.
    private fun checkClassroomStart(item: LearnTaskEntity?) {
        if (item == null) {
            return
        }
        // Only status 0 (checked against the start part) and status 3 (checked against the end
        // part) can show a toast; every other status does nothing here.
        when (item.courseLiveStatus) {
            0 -> {
                var startTime = parseStartTime(item.attendClassTime)
                // The date and the time part are joined with one space, so the string is
                // attendClassDate followed by " 19:00". A value of 30 or less from secondsFromNow
                // shows nothing.
                val seconds = TimeFormatUtils.secondsFromNow("${item.attendClassDate} ${startTime}")
                if (seconds > 30) {
                    ToastUtils.show(itemView.context, itemView.context.getString(R.string.live_not_started))
                }
            }
            3 -> {
                var endTime = parseEndTime(item.attendClassTime)
                // Same check as status 0, but against the end part of attendClassTime and with the
                // lesson_not_ended text.
                val seconds = TimeFormatUtils.secondsFromNow("${item.attendClassDate} $endTime")
                if (seconds > 30) {
                    ToastUtils.show(itemView.context, itemView.context.getString(R.string.lesson_not_ended))
                }
            }
        }
    }

    private fun openPreview(item: LearnTaskEntity?) {
        listener()?.onTaskClick("click_questcard_preview", item)
        // Reports the tap and then opens preparePostUrl, passing an empty second argument.
        AppNavigator.openPreviewUrl(item?.preparePostUrl, "")
    }

    private fun openTeacherProfile(item: LearnTaskEntity?) {
        // A null item or a teacherId of 0 counts as having no teacher and only shows a toast. The
        // analytics event is sent only when a profile is opened.
        if (item == null || item.teacherId == 0) {
            ToastUtils.show(itemView.context, itemView.context.getString(R.string.no_teacher_info))
        } else {
            AppNavigator.openTeacherInfo(item.teacherId)
            AnalyticsUtil.track(itemView.context, "click_questcard_teachericon", "studypage", item.teacherId)
        }
    }

    /**
     * bind sets only the rounding of this image and never its content, so the caller supplies the
     * background through this method.
     */
    fun setVideoBackground(resId: Int) {
        itemView.findViewById<SimpleDraweeView>(R.id.lesson_video_bg).setActualImageResource(resId)
    }

    /**
     * A null item is accepted: the texts become null, the material tab stays visible, and every
     * status-based branch falls to its default path.
     */
    override fun bind(item: LearnTaskEntity?) {
        itemView.findViewById<TextView>(R.id.teach_unit_name).text = item?.teachUnitName
        itemView.findViewById<TextView>(R.id.teach_unit_name).paint.isFakeBoldText = true
        itemView.findViewById<SimpleDraweeView>(R.id.teacher_avatar).setImageURI(item?.teacherAvatar)
        itemView.findViewById<TextView>(R.id.attend_class_teacher).text = item?.attendClassTeacher

        // Status 0 shows the formatted beginTime inside lesson_begin_time, and statuses 1 and 3
        // show fixed texts with their own colors. Status 4 clears the text and leaves the color
        // unchanged.
        when (item?.courseLiveStatus) {
            0 -> {
                val beginTime = TimeFormatUtils.formatTime(TimeFormatUtils.parseDate(item?.beginTime))
                val begin = itemView.context.getString(R.string.lesson_begin_time, beginTime)

                itemView.findViewById<TextView>(R.id.begin_time).text = begin
                itemView.findViewById<TextView>(R.id.begin_time).setTextColor(ResourceUtils.getColor(itemView.context, R.color.lesson_begin_text))

            }
            1 -> {
                itemView.findViewById<TextView>(R.id.begin_time).text =itemView.context.getString(R.string.lesson_living)

                itemView.findViewById<TextView>(R.id.begin_time).setTextColor(ResourceUtils.getColor(itemView.context, R.color.lesson_begin_text))
            }
            3 -> {
                itemView.findViewById<TextView>(R.id.begin_time).text = itemView.context.getString(R.string.lesson_ended)

                itemView.findViewById<TextView>(R.id.begin_time).setTextColor(ResourceUtils.getColor(itemView.context, R.color.lesson_ended_text))
            }
            4 -> itemView.findViewById<TextView>(R.id.begin_time).text = ""
        }

        // Only a non-null item with hasAttachment 0 hides the material tab. It is hidden as GONE,
        // which the later visibility checks compare against.
        if (item != null && item.hasAttachment == 0) {
            itemView.findViewById<LearnTaskTextView>(R.id.course_material).visibility = View.GONE
        } else {
            itemView.findViewById<LearnTaskTextView>(R.id.course_material).visibility = View.VISIBLE
            itemView.findViewById<LearnTaskTextView>(R.id.course_material).setContent(R.string.course_material)
            itemView.findViewById<LearnTaskTextView>(R.id.course_material).setImgResources(R.drawable.ic_course_material)
            itemView.findViewById<LearnTaskTextView>(R.id.course_material).setOnClickListener {
                listener()?.onTaskClick("click_questcard_resource", item)
                // An expired package (isExpired 1) only shows a toast naming packageName.
                // Otherwise the task is copied into a CourseEntity for the dialog.
                if (item != null && item.isExpired == 1) {
                    val toastMsg = itemView.context.getString(R.string.package_expired, item.packageName)
                    ToastUtils.show(itemView.context, toastMsg)
                } else {
                    // The arguments are positional and must follow the CourseEntity constructor
                    // order. The nulls, zeros, false and "0" fill fields this task does not carry.
                    // isAttend and isWorkFinished become booleans that are true only for the value
                    // 1.
                    val course = CourseEntity(item?.id,
                            item?.attendClassDate,
                            item?.attendClassTime, null,
                            item?.courseLiveStatus,
                            item?.packageName,
                            item?.teachUnitName,
                            item?.courseOnShowId,
                            null,
                            item?.attendClassTeacher,
                            item?.liveProvider,
                            item?.playWebcastId,
                            item?.quizzesGroupId,
                            false,
                            item != null && item.isAttend == 1,
                            item?.isTraining,
                            null, null,
                            null,
                            item?.audioURL,
                            item?.homeworkId,
                            null, null, null, item?.isExpired?: 0,
                            null,
                            item?.preparePostUrl,
                            item?.teacherAvatar,
                            item?.type, "0",
                            0, null, null, null, 0,
                            0, null, 0, 0, null, 0, 0L, null, null,
                            item?.teacherId?:0, item != null && item.isWorkFinished == 1, null,
                            item?.replayState?:0, item?.liveProviderMakeUp, 0, 0, 0, null, "")

                    // The HomeActivity cast requires the card to be hosted by HomeActivity.
                    val dialog = CourseInfoDialog(itemView.context as HomeActivity, R.style.CourseDialog, course, item?.packageName)
                    dialog.show()
                }
            }
        }

        // The homework state decides the second tab. For example, with hasAttachment 0 and
        // isWorkFinished 1, course_material is left GONE from above, so the view-homework action
        // moves into the course_material slot: that slot becomes VISIBLE and home_work stays
        // INVISIBLE.
        if (!TextUtils.isEmpty(item?.homeworkId)) {
            // Unfinished homework after a status 3 COMPLETE lesson hides the tab here, because the
            // main button below offers go_do_homework for this same case.
            if (item != null && item.isWorkFinished == 0 &&  item.courseLiveStatus == 3 &&  item.statusCode == "COMPLETE") {
                itemView.findViewById<LearnTaskTextView>(R.id.home_work).visibility = View.INVISIBLE
            } else if (item?.isWorkFinished == 1) {
                if (itemView.findViewById<LearnTaskTextView>(R.id.course_material).visibility == View.VISIBLE) {
                    itemView.findViewById<LearnTaskTextView>(R.id.home_work).visibility = View.VISIBLE
                    itemView.findViewById<LearnTaskTextView>(R.id.home_work).setContent(R.string.homework_view)
                    itemView.findViewById<LearnTaskTextView>(R.id.home_work).setImgResources(R.drawable.ic_homework_done)
                    itemView.findViewById<LearnTaskTextView>(R.id.home_work).setOnClickListener { openHomework(item) }
                } else {
                    itemView.findViewById<LearnTaskTextView>(R.id.home_work).visibility = View.INVISIBLE
                    itemView.findViewById<LearnTaskTextView>(R.id.course_material).visibility = View.VISIBLE
                    itemView.findViewById<LearnTaskTextView>(R.id.course_material).setContent(R.string.homework_view)
                    itemView.findViewById<LearnTaskTextView>(R.id.course_material).setImgResources(R.drawable.ic_homework_done)
                    itemView.findViewById<LearnTaskTextView>(R.id.course_material).setOnClickListener { openHomework(item) }
                }
            } else {
                // Same slot choice as in the finished case, but with the to-do text and icon.
                if (itemView.findViewById<LearnTaskTextView>(R.id.course_material).visibility == View.VISIBLE) {
                    itemView.findViewById<LearnTaskTextView>(R.id.home_work).visibility = View.VISIBLE
                    itemView.findViewById<LearnTaskTextView>(R.id.home_work).setContent(R.string.homework_do)
                    itemView.findViewById<LearnTaskTextView>(R.id.home_work).setImgResources(R.drawable.ic_homework_todo)
                    itemView.findViewById<LearnTaskTextView>(R.id.home_work).setOnClickListener { openHomework(item) }
                } else {
                    itemView.findViewById<LearnTaskTextView>(R.id.home_work).visibility = View.INVISIBLE
                    itemView.findViewById<LearnTaskTextView>(R.id.course_material).visibility = View.VISIBLE
                    itemView.findViewById<LearnTaskTextView>(R.id.course_material).setContent(R.string.homework_do)
                    itemView.findViewById<LearnTaskTextView>(R.id.course_material).setImgResources(R.drawable.ic_homework_todo)
                    itemView.findViewById<LearnTaskTextView>(R.id.course_material).setOnClickListener { openHomework(item) }
                }
            }
        } else {
            // In this method home_work is only ever set to VISIBLE or INVISIBLE, never GONE. The
            // bottom-row check further down tests for INVISIBLE.
            itemView.findViewById<LearnTaskTextView>(R.id.home_work).visibility = View.INVISIBLE
        }

        // The tip shows only for status 3, either with statusCode UNCOMPLETED or with COMPLETE and
        // no homework id. Status 4 and every other case hide it.
        if (item != null && item.courseLiveStatus == 3 && item.statusCode == "UNCOMPLETED") {
            itemView.findViewById<RelativeLayout>(R.id.rl_tip_content).visibility = View.VISIBLE
        } else if (item != null && item.courseLiveStatus == 3 && item.statusCode == "COMPLETE" && TextUtils.isEmpty(item.homeworkId)) {
            itemView.findViewById<RelativeLayout>(R.id.rl_tip_content).visibility = View.VISIBLE
        } else if (item != null && item.courseLiveStatus == 4) {
            itemView.findViewById<RelativeLayout>(R.id.rl_tip_content).visibility = View.GONE
        } else {
            itemView.findViewById<RelativeLayout>(R.id.rl_tip_content).visibility = View.GONE
        }

        // The first matching case picks the main button: a preview link at status 0, enter
        // classroom at status 1, then pending homework after a status 3 COMPLETE lesson. This last
        // condition is the same one that hid home_work above.
        if (!TextUtils.isEmpty(item?.preparePostUrl) && item?.courseLiveStatus == 0) {
            itemView.findViewById<RelativeLayout>(R.id.rl_preview).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.preview).text = itemView.context.getString(R.string.lesson_preview)

            itemView.findViewById<TextView>(R.id.preview).background = ResourceUtils.getDrawable(itemView.context, R.drawable.bg_preview_btn)
            itemView.findViewById<TextView>(R.id.preview).setTextColor(ResourceUtils.getColor(itemView.context, R.color.preview_btn_text))
            itemView.findViewById<TextView>(R.id.preview).setOnClickListener { openPreview(item) }
        } else if (item?.courseLiveStatus == 1) {
            itemView.findViewById<RelativeLayout>(R.id.rl_preview).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.preview).text = itemView.context.getString(R.string.enter_classroom)

            itemView.findViewById<TextView>(R.id.preview).background = ResourceUtils.getDrawable(itemView.context, R.drawable.bg_preview_btn)
            itemView.findViewById<TextView>(R.id.preview).setTextColor(ResourceUtils.getColor(itemView.context, R.color.preview_btn_text))
            itemView.findViewById<TextView>(R.id.preview).setOnClickListener {
                // Entering the classroom also runs checkClassroomStart, which shows a toast only
                // for statuses 0 and 3.
                listener()?.onTaskClick("click_questcard_classroom", item)
                checkClassroomStart(item)
            }
        } else if (!TextUtils.isEmpty(item?.homeworkId) && item != null && item.isWorkFinished == 0 && item.courseLiveStatus == 3 && item.statusCode == "COMPLETE") {
            itemView.findViewById<RelativeLayout>(R.id.rl_preview).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.preview).text = itemView.context.getString(R.string.go_do_homework)
            itemView.findViewById<TextView>(R.id.preview).background = ResourceUtils.getDrawable(itemView.context, R.drawable.bg_homework_btn)
            itemView.findViewById<TextView>(R.id.preview).setTextColor(ResourceUtils.getColor(itemView.context, R.color.homework_btn_text))
            itemView.findViewById<TextView>(R.id.preview).setOnClickListener { openHomework(item) }
        } else {
            // With no button to show, INVISIBLE keeps the slot's space when exactly one tab shows
            // and there is no tip. For example, material visible, home_work invisible and tip gone
            // gives INVISIBLE; any other mix removes the slot with GONE.
            if (itemView.findViewById<LearnTaskTextView>(R.id.course_material).visibility == View.VISIBLE && itemView.findViewById<LearnTaskTextView>(R.id.home_work).visibility == View.INVISIBLE &&
                    itemView.findViewById<RelativeLayout>(R.id.rl_tip_content).visibility == View.GONE) {
                itemView.findViewById<RelativeLayout>(R.id.rl_preview).visibility = View.INVISIBLE
            } else if (itemView.findViewById<LearnTaskTextView>(R.id.course_material).visibility == View.GONE && itemView.findViewById<LearnTaskTextView>(R.id.home_work).visibility == View.VISIBLE &&
                    itemView.findViewById<RelativeLayout>(R.id.rl_tip_content).visibility == View.GONE) {
                itemView.findViewById<RelativeLayout>(R.id.rl_preview).visibility = View.INVISIBLE
            } else {
                itemView.findViewById<RelativeLayout>(R.id.rl_preview).visibility = View.GONE
            }
        }

        // The divider appears only between two visible tabs.
        if (itemView.findViewById<LearnTaskTextView>(R.id.course_material).visibility == View.VISIBLE && itemView.findViewById<LearnTaskTextView>(R.id.home_work).visibility == View.VISIBLE) {
            itemView.findViewById<View>(R.id.line).visibility = View.VISIBLE
        } else {
            itemView.findViewById<View>(R.id.line).visibility = View.GONE
        }

        // A 5 dp corner radius, converted to pixels, for the video background.
        val dp5 = CommonUtils.dpToPx(itemView.context, 5F)
        //如果第一行的tab没有显示
        if (itemView.findViewById<LearnTaskTextView>(R.id.course_material).visibility == View.GONE &&
                itemView.findViewById<LearnTaskTextView>(R.id.home_work).visibility == View.INVISIBLE &&
                itemView.findViewById<RelativeLayout>(R.id.rl_preview).visibility == View.GONE &&
                itemView.findViewById<RelativeLayout>(R.id.rl_tip_content).visibility == View.GONE) {
            // With nothing to show in the bottom row, the row is hidden and all four corners of
            // the video background are rounded.
            itemView.findViewById<LinearLayout>(R.id.ll_lesson_bottom).visibility = View.GONE
            itemView.findViewById<SimpleDraweeView>(R.id.lesson_video_bg).hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(dp5, dp5, dp5, dp5))
        } else {
            itemView.findViewById<LinearLayout>(R.id.ll_lesson_bottom).visibility = View.VISIBLE
            // fromCornersRadii takes top-left, top-right, bottom-right and bottom-left in that
            // order, so only the top two corners are rounded and the bottom edge meets the visible
            // row.
            itemView.findViewById<SimpleDraweeView>(R.id.lesson_video_bg).hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(dp5, dp5, 0.0f, 0.0f))
        }

        // Each bind replaces the card's listener so that it captures the current item. A tap
        // reports click_questcard and then checks the class timing.
        itemView.setOnClickListener {
            listener()?.onTaskClick("click_questcard", item)
            checkClassroomStart(item)
        }

        // The avatar and the teacher name share the same profile handler.
        itemView.findViewById<SimpleDraweeView>(R.id.teacher_avatar).setOnClickListener { openTeacherProfile(item) }
        itemView.findViewById<TextView>(R.id.attend_class_teacher).setOnClickListener { openTeacherProfile(item) }
    }
}
