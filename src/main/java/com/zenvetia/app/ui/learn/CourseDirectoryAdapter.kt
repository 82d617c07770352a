/*
 * Binds a two-type course directory list: type 0 rows are single live lessons, and type 1 rows are
 * collapsible categories that each hold a nested child list. A tap on a lesson row or a child row
 * first passes PermissionChecker, then builds a CourseEntity from the bean. It then starts
 * playback through ExamRouter, opens ChooseStudyDialog or shows a toast, and some paths persist
 * the entity through greenDAO, keyed by order detail and subject. Each category's open state lives
 * in a JSON map from resourceId to Boolean stored through AccountUtils, read on every bind and
 * rewritten on every toggle. Call release() when the owning screen goes away; it cancels tracked
 * countdowns and nulls both tracking lists.
 */
package com.zenvetia.app.ui.learn

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenvetia.app.CourseEntityDao
import com.zenvetia.app.R
import com.zenvetia.core.bean.CourseDirectoryBean
import com.zenvetia.core.bean.CourseDirectoryCategoryBean
import com.zenvetia.core.bean.LiveProvider
import com.zenvetia.core.greendao.dao.AttachmentEntity
import com.zenvetia.core.greendao.dao.CourseEntity
import com.zenvetia.core.greendao.dao.DaoUtil
import com.zenvetia.core.nodestudy.ChooseStudyDialog
import com.zenvetia.core.param.dto.ZenvetiaLiveProDto
import com.zenvetia.core.ui.base.BaseActivity
import com.zenvetia.core.utils.AccountUtils
import com.zenvetia.core.utils.CacheManager
import com.zenvetia.core.utils.DateUtil
import com.zenvetia.core.utils.DrawableSpan
import com.zenvetia.core.utils.ExamRouter
import com.zenvetia.core.utils.JsonUtils
import com.zenvetia.core.utils.ScrollLinearLayoutManager
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.core.utils.expand.PermissionChecker
import com.zenvetia.core.utils.expand.dp
import com.zenvetia.core.utils.expand.expand
import com.zenvetia.core.utils.expand.loadImage
import com.zenvetia.course.ui.video.newVideo.dialog.CourseInfoDialog
import com.zenvetia.course.ui.vip.CourseDataDialog

/**
 * orderDetailId and merchantId are copied into every CourseEntity built here; courseType feeds
 * each PermissionChecker call; downloadEnabled and videoDownloadCallback are forwarded unchanged
 * to every child adapter. The base adapter starts with null data, so rows arrive later through the
 * base adapter's data methods.
 */
class CourseDirectoryAdapter(
    private val orderDetailId: String?,
    val merchantId: Long?,
    val courseType: Int,
    val downloadEnabled: Boolean,
    val videoDownloadCallback: () -> Unit
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    /**
     * Only release() touches this list: it cancels every entry and then sets the list to null, so
     * the safe calls skip it afterwards.
     */
    private var countDownTimers: ArrayList<CountDownTimer>? = ArrayList()
    /**
     * Holds the child adapter currently attached to each category row, so release() can cancel
     * their timers; once release() nulls it, later binds no longer track new children.
     */
    private var childAdapters: ArrayList<CourseDirectoryChildAdapter>? = ArrayList()

    /**
     * These view types must equal the itemType values reported by CourseDirectoryBean (0) and
     * CourseDirectoryCategoryBean (1); any other type has no branch in convert.
     */
    init {
        addItemType(0, R.layout.item_course_directory_living)
        addItemType(1, R.layout.item_course_directory_category)
    }

    protected override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (item.itemType) {
            0 -> {
                val course = item as? CourseDirectoryBean
                helper.getView<ImageView>(R.id.directory_living_icon).loadImage(R.drawable.ic_directory_living)

                helper.setText(R.id.directory_living_name, course?.lessonName)
                helper.setText(R.id.directory_living_teacher, course?.teacher)
                // If the lesson's date string equals today's date formatted by DateUtil, only the
                // class time is shown; otherwise the date is prefixed, e.g. a lesson tomorrow
                // shows "date time".
                if (DateUtil.formatDate(System.currentTimeMillis()).equals(course?.attendClassDate)) {
                    helper.setText(R.id.directory_living_time, "${course?.attendClassTime}")
                } else {
                    helper.setText(R.id.directory_living_time, "${course?.attendClassDate} ${course?.attendClassTime}")
                }
                // A liveSource of -1 only produces a toast; any other value launches in ONLIVE
                // mode with the record flag true, and the built entity is then saved because
                // saveEntity is true.
                helper.itemView.setOnClickListener { view ->
                    if (!PermissionChecker.check(courseType, context)) return@setOnClickListener
                    val courseEntity = buildCourseEntity(course, true)
                    if (course?.liveSource == -1) {
                        ToastUtils.showShort(context, "暂时无法查看课程")
                    } else {
                        launchLiveVideo(course?.liveSource!!, "ONLIVE", courseEntity, true)
                    }
                }

                // The long press opens the lesson info dialog, so the adapter's context must be a
                // FragmentActivity or the cast throws; returning true consumes the press so no
                // click follows.
                helper.itemView.setOnLongClickListener { view ->
                    val fragmentActivity = context as FragmentActivity
                    val lessonId = course?.liveLessonId.toString()
                    val lessonTime = course?.attendClassDate
                    val account = course?.teacher
                    val lessonName = course?.lessonName
                    CourseInfoDialog.showDialog(fragmentActivity, lessonName, account, lessonId, lessonTime, "",
                        if (course?.liveSource == 1) "" else "")
                    true
                }
            }
            1 -> {
                val categoryBean = item as? CourseDirectoryCategoryBean
                // Resource types 6, 7 and 8 get the icon-prefixed title; onChildClicked uses the
                // same three types to set the record flag for child taps.
                if (categoryBean?.resourceType == 6 || categoryBean?.resourceType == 7 || categoryBean?.resourceType == 8) {
                    setCategoryTitle(helper, item as CourseDirectoryCategoryBean)
                } else {
                    helper.setText(R.id.directory_category_title, categoryBean?.resourceName)
                }
                val rvChildren = helper.getView<RecyclerView>(R.id.directory_category_list)
                val mLayoutParams = rvChildren.layoutParams as ConstraintLayout.LayoutParams

                // Only the final row gets a 5dp bottom margin; other rows use 0, so categories sit
                // flush while the list end keeps a gap.
                if (helper.adapterPosition == data.size - 1) {
                    mLayoutParams.setMargins(10.dp, 10.dp, 10.dp, 5.dp)
                } else {
                    mLayoutParams.setMargins(10.dp, 10.dp, 10.dp, 0)
                }
                rvChildren.layoutParams = mLayoutParams
                val expandImage = helper.getView<ImageView>(R.id.directory_category_arrow)
                // The child list and its adapter are rebuilt on every bind, including when a
                // recycled row is rebound to another category.
                setupChildRecycler(helper, categoryBean, rvChildren)
                // Stored state is applied only when the JSON parses to a map: a missing key opens
                // the list by default, and any value other than Boolean true collapses it. If
                // parsing yields null, expand is not called and the view keeps its current
                // visibility.
                val openJson = AccountUtils.getCourseDirectoryRecyclerView(context)
                val directoryOpenMap = JsonUtils.jsonToMap(openJson)
                if (directoryOpenMap != null) {
                    val open = directoryOpenMap[categoryBean?.resourceId.toString()]
                    if (open == null) {
                        rvChildren.expand(true)
                    } else {
                        rvChildren.expand((open as? Boolean) == true)
                    }
                }
                // The arrow is picked from the visibility the child list has right after the
                // stored state was applied.
                expandImage.setImageResource(if (rvChildren.visibility == View.VISIBLE)
                    R.drawable.ic_directory_arrow_open
                else
                    R.drawable.ic_directory_arrow_close)
                // A toggle flips the list and the arrow, then re-reads the stored JSON so other
                // categories' saved states survive, and writes !visible under this category's
                // resourceId.
                helper.itemView.setOnClickListener { view ->
                    val visible = isVisible(rvChildren.visibility)
                    rvChildren.expand(!visible)
                    expandImage.setImageResource(if (visible)
                        R.drawable.ic_directory_arrow_close
                    else
                        R.drawable.ic_directory_arrow_open)
                    val savedOpenJson = AccountUtils.getCourseDirectoryRecyclerView(context)
                    // An unparseable or absent stored value starts an empty map, so the write
                    // below then holds only this category.
                    val openMap: MutableMap<String, Any> = (JsonUtils.jsonToMap(savedOpenJson) ?: HashMap<String, Any>()) as MutableMap<String, Any>
                    openMap[categoryBean?.resourceId.toString()] = !visible
                    AccountUtils.setCourseDirectoryRecyclerView(context, JsonUtils.mapToJson(openMap))
                }
            }
        }
    }

    /**
     * The title gets four leading spaces, and a DrawableSpan replaces the first character, index 0
     * to 1, with the live icon. The icon is sized to its minimum width and height.
     */
    private fun setCategoryTitle(helper: BaseViewHolder, item: CourseDirectoryCategoryBean) {
        val view = helper.getView<TextView>(R.id.directory_category_title)
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_directory_live)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        val span = drawable?.let { DrawableSpan(it) }
        val title =
            SpannableString("    ${item.resourceName}")
        title.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        view.text = title
    }

    /**
     * Scrolling is disabled on the child list so the outer directory handles all scrolling; a null
     * RecyclerView leaves the row unbound.
     */
    private fun setupChildRecycler(helper: BaseViewHolder, item: CourseDirectoryCategoryBean?, rv: RecyclerView?) {
        if (rv == null) return
        rv.layoutManager = ScrollLinearLayoutManager(rv.context).apply { setScrollEnabled(false) }
        rv.isNestedScrollingEnabled = false
        val view = LayoutInflater.from(rv.context).inflate(R.layout.item_course_directory_empty, null, false)

        (rv.adapter as? CourseDirectoryChildAdapter)?.let { it.cancelCountDownTimers(); childAdapters?.remove(it) }
        // Before this, any child adapter already on this RecyclerView has its timers cancelled and
        // is removed from childAdapters. This stops rebinding a recycled row from leaving old
        // timers running or stale entries tracked.
        val childAdapter = CourseDirectoryChildAdapter(item, merchantId, courseType, downloadEnabled) { videoDownloadCallback() }
        childAdapter.setEmptyView(view)
        // A row tap plays the lesson; a long press shows its info dialog; a tap on a child view
        // inside the row opens the course data dialog.
        childAdapter.setOnItemClickListener { adapter, _, pos ->
            onChildClicked(adapter, rv, item, pos)
        }
        childAdapter.setOnItemLongClickListener { adapter, _, pos ->
            showLiveDialog(adapter, item, pos)
        }
        childAdapter.setOnItemChildClickListener { adapter, clicked, pos ->
            onChildItemSelected(adapter, clicked, helper, item, pos)
        }
        rv.adapter = childAdapter
        childAdapters?.add(childAdapter)
    }

    /**
     * The record flag for the child tap is true only for category resource types 6, 7 and 8.
     */
    private fun onChildClicked(adapter: BaseQuickAdapter<*, *>, rv: RecyclerView, item: CourseDirectoryCategoryBean?, position: Int) {
        if (!PermissionChecker.check(courseType, rv.context)) return
        onChildItemClick(adapter, item?.resourceType == 6 || item?.resourceType == 7 || item?.resourceType == 8, position)
    }

    /**
     * The toast-and-return for liveSource -1 runs before any entity is built, so unavailable
     * lessons never reach playback or saving.
     */
    private fun onChildItemClick(adapter: BaseQuickAdapter<*, *>, record: Boolean, position: Int) {
        val item = adapter.data[position] as? CourseDirectoryBean

        if (item?.liveSource == -1) {
            ToastUtils.showShort(context, "暂时无法查看课程")
            return
        }

        val courseEntity = buildCourseEntity(item, record)
        dispatchCourseAction(record, item, courseEntity, true)
    }

    /**
     * Direct playback happens only when the entity has no make-up webcast id and hasFragment is 0;
     * otherwise ChooseStudyDialog decides. When not recording, POINT mode plays. When recording,
     * liveStatus picks the action: 1 or 2 go ONLIVE, 4 shows a toast, 5 goes POINT, and any other
     * status does nothing. For example, record=true, liveStatus=5 and no make-up id gives POINT
     * playback, saved when showDialog is true.
     */
    fun dispatchCourseAction(record: Boolean, bean: CourseDirectoryBean?, courseEntity: CourseEntity, showDialog: Boolean) {
        if (TextUtils.isEmpty(courseEntity.playWebcastIdForMakeUp) && courseEntity.hasFragment == 0) {
            if (!record) {
                launchLiveVideo(bean?.liveSource!!, "POINT", courseEntity, showDialog)
            } else when (bean?.liveStatus) {
                1, 2 -> launchLiveVideo(bean!!.liveSource, "ONLIVE", courseEntity, showDialog)
                4 -> ToastUtils.showShort(context, "回放生成中，请稍后")
                5 -> launchLiveVideo(bean!!.liveSource, "POINT", courseEntity, showDialog)
            }
        } else {
            showChooseStudyDialog(courseEntity, showDialog)
        }
    }

    /**
     * The entity is handed over through CacheManager under a fixed key, while the bundle carries
     * only the production name, whether a make-up id exists, and hasFragment. The entity is saved
     * afterwards only when showDialog is true.
     */
    fun showChooseStudyDialog(courseEntity: CourseEntity, showDialog: Boolean) {
        val chooseStudyDialog = ChooseStudyDialog()
        val bundle = Bundle()
        CacheManager.getInstance().put("ChooseStudyDialog_cache_key", courseEntity)
        bundle.putString("packageName", courseEntity.productionName)
        bundle.putBoolean("hasMakeUp", !TextUtils.isEmpty(courseEntity.playWebcastIdForMakeUp))
        bundle.putInt("hasFragment", courseEntity.hasFragment)
        chooseStudyDialog.arguments = bundle
        try {
            chooseStudyDialog.show((context as BaseActivity).supportFragmentManager, "")
        } catch (e: Exception) {
        }
        if (showDialog) {
            saveOrUpdateEntity(courseEntity)
        }
    }

    /**
     * The child row at position must be a CourseDirectoryBean or the cast throws; returning true
     * consumes the long press.
     */
    private fun showLiveDialog(adapter: BaseQuickAdapter<*, *>, item: CourseDirectoryCategoryBean?, position: Int): Boolean {
        val course = adapter.data[position] as CourseDirectoryBean
        val backVideoUrl: String = when (item?.resourceType) {
            1, 2, 3 -> ""
            else -> if (course.liveStatus != 1 && course.liveStatus != 2) "" else ""
        }
        val fragmentActivity = context as FragmentActivity
        val className = course.lessonName
        val teacher = course.teacher
        val room = course.liveLessonId.toString()
        val classDate = course.attendClassDate
        CourseInfoDialog.showDialog(fragmentActivity, className, teacher, room, classDate, backVideoUrl,
            if (course.liveSource == 1) "" else "")
        return true
    }

    /**
     * Cancels countdowns held here and in every tracked child adapter, then nulls both lists.
     */
    fun release() {
        countDownTimers?.forEach { it.cancel() }
        childAdapters?.forEach { it.cancelCountDownTimers() }
        countDownTimers = null
        childAdapters = null
    }

    /**
     * Attachments are copied only from course data entries with a non-null url. liveProvider is
     * one value when liveSource is 1 and another for every other source. subjectId falls back to
     * 0, and type is "newLive" only when isNewLive is 1.
     */
    private fun buildCourseEntity(item: CourseDirectoryBean?, isRecordOrLive: Boolean): CourseEntity {
        val courseEntity = CourseEntity()
        val attachments = ArrayList<AttachmentEntity>()
        item?.courseDataList?.forEach { file ->
            file.url ?: return@forEach
            val attachment = AttachmentEntity()
            attachment.createTime = file.createTime
            attachment.fileSize = file.size
            attachment.coursePdfName = file.dataName.orEmpty()
            attachment.coursePdfId = file.dataId
            attachment.coursePdfUrL = file.url
            attachment.type = file.dataType
            attachments.add(attachment)
        }
        courseEntity.liveProvider = if (item?.liveSource == 1) LiveProvider.SUNLANDS.value else LiveProvider.SUNLND_LIVE_PRO.value
        courseEntity.playWebcastId = item?.liveLessonId?.toString()
        courseEntity.productionName = item?.lessonName
        courseEntity.courseLiveStatus = item?.liveStatus
        courseEntity.ordDetailId = orderDetailId
        courseEntity.courseId = item?.lessonId?.toInt()
        courseEntity.courseName = item?.lessonName
        courseEntity.courseTeacherName = item?.teacher
        courseEntity.attendClassDate = item?.attendClassDate
        courseEntity.setRecordOrLive(isRecordOrLive)
        courseEntity.attachments = attachments
        courseEntity.quizzesGroupId = item?.quizzesGroupId
        courseEntity.teachUnitId = item?.teachUnitId
        courseEntity.subjectId = item?.subjectId?.toInt() ?: 0
        courseEntity.merchantId = merchantId
        courseEntity.type = if (item?.isNewLive == 1) "newLive" else ""

        // When make-up data exists, its playWebcastId replaces the lesson id set above. A
        // non-empty playWebcastIdForMakeUp then sends dispatchCourseAction to ChooseStudyDialog
        // instead of direct playback.
        val makeUpData = item?.makeUpData
        if (makeUpData != null) {
            courseEntity.videoTimeForReplay = makeUpData.videoTimeForReplay!!
            courseEntity.playWebcastIdForMakeUp = makeUpData.playWebCastIdForMakeUp
            courseEntity.liveProviderMakeUp = makeUpData.liveProviderMakeUp.toString()
            courseEntity.videoTimeForMakeup = makeUpData.videoTimeForMakeup!!
            courseEntity.playWebcastId = makeUpData.playWebcastId
        }
        return courseEntity
    }

    /**
     * Keeps at most one stored row per ordDetailId and subjectId pair. With no match the entity is
     * inserted; otherwise it takes the first match's id and overwrites that row, so a later lesson
     * in the same subject replaces the earlier one.
     */
    private fun saveOrUpdateEntity(courseEntity: CourseEntity) {
        val session = DaoUtil.getDaoSession(context)
        val where = session.queryBuilder(CourseEntity::class.java)

        where.where(where.and(CourseEntityDao.Properties.OrdDetailId.eq(courseEntity.ordDetailId),
            CourseEntityDao.Properties.SubjectId.eq(courseEntity.subjectId)))

        if (where.list().isEmpty()) {
            session.insert(courseEntity)
        } else {
            session.update(courseEntity.apply { id = where.list()[0].id })
        }
    }

    /**
     * Only the tapped row's bean matters here; the clicked view, holder and category are not used,
     * and the dialog always opens with isReview true.
     */
    private fun onChildItemSelected(adapter: BaseQuickAdapter<*, *>, view: View, helper: BaseViewHolder, item: CourseDirectoryCategoryBean?, position: Int) {
        showCourseDialog(context, adapter.data[position] as CourseDirectoryBean, true)
    }

    /**
     * The data dialog opens only when courseDataList is non-null and non-empty, and it needs an
     * Activity context; otherwise a toast is shown.
     */
    private fun showCourseDialog(context: Context, item: CourseDirectoryBean?, isReview: Boolean) {
        if (!PermissionChecker.check(courseType, context)) return
        if (item?.courseDataList != null && item.courseDataList?.isEmpty() != true) {
            val courseEntity = buildCourseEntity(item, isReview)
            CourseDataDialog(context as Activity, R.style.CourseDialog, courseEntity, "", 0, item.lessonName, orderDetailId).show()
            return
        }
        ToastUtils.showShort(context, "")
    }

    /**
     * merchantId is set again before launch. liveSource 1 routes the whole entity to startVideo;
     * every other source copies the needed fields into a ZenvetiaLiveProDto for startLivePro. The
     * entity is saved only when saveEntity is true, after either route.
     */
    private fun launchLiveVideo(liveSource: Int, videoType: String, courseEntity: CourseEntity, saveEntity: Boolean) {
        courseEntity.merchantId = merchantId
        if (liveSource == 1) {
            ExamRouter.startVideo(videoType, courseEntity)
        } else {
            val zenvetiaLive = ZenvetiaLiveProDto()
            zenvetiaLive.courseName = courseEntity.courseName
            zenvetiaLive.courseTeacherName = courseEntity.courseTeacherName
            zenvetiaLive.roomId = courseEntity.playWebcastId.toString()
            zenvetiaLive.teachUnitId = courseEntity.teachUnitId.toString()
            zenvetiaLive.attendClassDate = courseEntity.attendClassDate
            zenvetiaLive.playWebcastId = courseEntity.playWebcastId
            zenvetiaLive.videoType = videoType
            zenvetiaLive.courseTeacherName = courseEntity.courseTeacherName
            zenvetiaLive.recordOrLive = courseEntity.isRecordOrLive
            ExamRouter.startLivePro(zenvetiaLive)
        }
        if (saveEntity) {
            saveOrUpdateEntity(courseEntity)
        }
    }

    private fun isVisible(visibility: Int): Boolean {
        return visibility == View.VISIBLE
    }
}
