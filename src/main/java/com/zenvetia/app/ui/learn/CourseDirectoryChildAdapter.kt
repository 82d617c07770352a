/*
 * Binds each lesson of one directory category to a row showing its name, teacher, progress, a live
 * or replay status label, homework entry and download state, and turns row taps into downloads,
 * pauses or local playback. convert reads the stored download record keyed by the lesson's
 * liveLessonId to set the button and status text. A row tap goes through onLessonClick to
 * startDownload, which builds or reuses a VodDownLoadMyEntity, checks expiry and network, then
 * hands off to handleDownloadState. handleDownloadState moves the button through its states and
 * asks VideoDownloadService to start or stop the download, or opens a player once the button shows
 * DONE. Countdown timers started while binding live rows are kept both on the row view and in
 * countDownTimers, so the owner has to cancel them through cancelCountDownTimers.
 */
package com.zenvetia.app.ui.learn

import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeTextView
import com.zenvetia.app.R
import com.zenvetia.core.AppNavigator
import com.zenvetia.core.bean.CourseDataEntity
import com.zenvetia.core.bean.CourseDirectoryBean
import com.zenvetia.core.bean.CourseDirectoryCategoryBean
import com.zenvetia.core.bean.LiveProvider
import com.zenvetia.core.greendao.dao.CourseEntity
import com.zenvetia.core.greendao.dao.VodDownLoadMyEntity
import com.zenvetia.core.greendao.entity.CoursewareEntity
import com.zenvetia.core.greendao.entity.CoursewareTypeEnum
import com.zenvetia.core.net.NetworkUtils
import com.zenvetia.core.param.dto.ZenvetiaLiveProDto
import com.zenvetia.core.utils.CommonUtils
import com.zenvetia.core.utils.DialogHelper
import com.zenvetia.core.utils.ExamRouter
import com.zenvetia.core.utils.LoginHelper
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.core.utils.expand.PermissionChecker
import com.zenvetia.core.utils.expand.expand
import com.zenvetia.core.utils.expand.loadImageRes
import com.zenvetia.course.download.db.VodDownloadDao
import com.zenvetia.course.service.VideoDownloadService
import com.zenvetia.course.ui.Download.DownloadStateButton

/**
 * 课程目录适配器
 */
class CourseDirectoryChildAdapter(
    private val category: CourseDirectoryCategoryBean?,
    private val teacherUnitId: Long?,
    private val courseType: Int,
    enabled: Boolean,
    val videoDownloadCallback: () -> Unit // 下载回调
) : BaseQuickAdapter<CourseDirectoryBean, BaseViewHolder>(
    R.layout.item_course_directroy_one,
    category?.lessonList
) {

    // 倒计时
    private val countDownTimers: MutableList<CountDownTimer> by lazy {
        // Filled only by bindStatusLabel, one entry per timer it starts; entries are never
        // removed, so the list also holds timers that already finished or were cancelled on
        // rebind.
        ArrayList<CountDownTimer>()
    }

    /**
     * Created lazily from the adapter's context on first use; convert reads records from it by
     * download id and stopDownload writes the paused record back.
     */
    private val downloadManager: VodDownloadDao by lazy {
        VodDownloadDao(context)
    }

    /**
     * 课程目录的倒计时，有倒计时需要外部取消
     */
    fun cancelCountDownTimers() {
        // Cancels every timer this adapter has started, including those whose rows were rebound;
        // the list is not cleared, so later binds keep adding to it.
        for (countDownTimer in countDownTimers) {
            countDownTimer.cancel()
        }
    }

    /**
     * Registers download_tv for the adapter's child-click dispatch, so its taps reach whatever
     * item-child-click listener the owner sets on this adapter.
     */
    init {
        //设置需要点击的子控件Id
        addChildClickViewIds(R.id.download_tv)
    }

    /**
     * 点击课程
     */
    private fun onLessonClick(item: CourseDirectoryBean, downloadBtn: DownloadStateButton, clickedView: View) {
        // A failed permission check ends the tap with no download and no toast from this method.
        if (!PermissionChecker.check(courseType, context)) {
            return
        }
        // Only a lesson with liveStatus 5 can be downloaded, and only after LoginHelper lets the
        // tap through; the context must be a FragmentActivity or the cast throws. Every other
        // status shows the video-not-ready toast.
        if (item.liveStatus == 5) {
            val activity = context as FragmentActivity
            LoginHelper.checkLogin(activity) {
                // The courseware is rebuilt from the row on each tap; startDownload then finds any
                // stored record by its playWebcastId, which is the lesson's liveLessonId.
                startDownload(createCoursewareEntity(item, category), downloadBtn)
            }
        } else {
            ToastUtils.showShort(context, "视频正在生成中，请稍后再试")
        }
    }

    /**
     * 点击作业
     */
    private fun onHomeworkClick(item: CourseDirectoryBean, clickedView: View) {
        // Homework opens with the item's homeworkId and its teachUnitId narrowed to Int; it does
        // not depend on liveStatus or on the download state.
        if (!PermissionChecker.check(
                courseType,
                context
            )
        ) return
        AppNavigator.startHomework(
            context, item.homeworkId,
            item.teachUnitId.toInt(), 0, true, false
        )
    }

    /**
     * 下载处理
     */
    private fun handleDownloadState(
        coursewareEntity: CoursewareEntity?,
        entity: VodDownLoadMyEntity,
    downloadBtn: DownloadStateButton
    ) {

        // A null courseware is ignored here without a message.
        if (coursewareEntity == null) return

        // 是否过期（ReplayState为1 已过期，回放状态（0-默认 1-过期））
        val replayState = coursewareEntity.replayState
        // The expiry check is repeated here without the isMakeUp exception used in startDownload,
        // so it also applies when the mobile-data dialog's continue button leads here.
        if (replayState == 1) {
            ToastUtils.showShort(context, "课程已过期，如有问题请联系班主任")
            return
        }
        // Each tap moves the button one step: INITIAL, STOP and ERROR go to WAIT and start the
        // service; WAIT and START go to STOP and send a stop request; DONE opens playback instead
        // of changing state. For example, a button in ERROR becomes WAIT and the entity is sent to
        // VideoDownloadService again.
        when (downloadBtn.status) {
            DownloadStateButton.Status.INITIAL -> {
                downloadBtn.setStatus(DownloadStateButton.Status.WAIT)
                startDownloadService(entity)
            }
            DownloadStateButton.Status.WAIT -> {
                downloadBtn.setStatus(DownloadStateButton.Status.STOP)
                stopDownload(entity)
            }
            DownloadStateButton.Status.START -> {
                downloadBtn.setStatus(DownloadStateButton.Status.STOP)
                stopDownload(entity)
            }
            DownloadStateButton.Status.STOP -> {
                downloadBtn.setStatus(DownloadStateButton.Status.WAIT)
                startDownloadService(entity)
            }
            DownloadStateButton.Status.DONE -> {
                // DONE picks a player by liveProvider, checked in this order; an empty or null
                // provider only gets the disabled-live hint.
                val liveProvider = coursewareEntity.liveProvider
                // 这两类直播平台暂不支持播放本地视频
                if (liveProvider == LiveProvider.TALK_FUN.value || liveProvider == LiveProvider.RYE_TEACH.value) {
                    ToastUtils.showShort(context, "本地视频暂时不支持播放")
                } else if (liveProvider == LiveProvider.SUNLND_LIVE_PRO.value) {
                    // Plays from entity.localPath with isFromSDCard set; entity.appId must be
                    // non-null here or the !! throws.
                    ExamRouter.startLiveProPlayer(
                        ZenvetiaLiveProDto(
                            coursewareEntity.courseOnShowId,
                            coursewareEntity.teacherUnitId,
                            coursewareEntity.courseName,
                            entity.attendClassTeacher,
                            coursewareEntity.teacherAvatar,
                            entity.attendClassDate,
                            isFromSDCard = true,
                            localPath = entity.localPath,
                            videoUrl = coursewareEntity.playWebcastId,
                            newVideoStatus = "POINT",
                            appId = entity.appId!!,
                            fileId = entity.fileId,
                            pSign = entity.getpSign(),
                            isMakeMissed = false
                        )
                    )
                } else if (liveProvider == LiveProvider.BAI_JIA.value) {
                    // 百家云不做处理
                } else if (TextUtils.isEmpty(coursewareEntity.liveProvider)) {
                    ToastUtils.showShort(context, context.getString(R.string.disable_live_hint))
                } else {
                    // Any other provider opens the route with a CourseEntity converted from the
                    // courseware; newVideoSupplier is always derived from LiveProvider.SUNLANDS,
                    // not from the courseware's own provider.
                    val courseEntity: CourseEntity = coursewareEntity.convertCourseEntity()
                    ARouter.getInstance().build("/course/NewVideoOnliveActivity")
                        .withParcelable("intent_data_key", courseEntity)
                        .withInt("courseStatus", courseEntity.courseLiveStatus.toInt())
                        .withString("courseSubjectsName", courseEntity.subjectName)
                        .withString("newVideoStatus", "POINT")
                        .withBoolean("isMakeMissed", false)
                        .withBoolean("IS_RECORD_OR_LIVE", courseEntity.isRecordOrLive)
                        .withInt(
                            "newVideoSupplier",
                            AppNavigator.getVideoSupplier(LiveProvider.SUNLANDS.value)
                        )
                        .navigation()
                }
            }
            DownloadStateButton.Status.ERROR -> {
                downloadBtn.setStatus(DownloadStateButton.Status.WAIT)
                startDownloadService(entity)
            }
        }
    }

    /**
     * 是否是直播资源
     */
    private fun isLiveResourceType(): Boolean {
        // A null category counts as not live; convert uses this to hide the learned-percent text
        // for these resource types.
        return category != null && (category.resourceType == 6 ||
                category.resourceType == 7 || category.resourceType == 8)
    }

    /**
     * 根据直播信息封装成 CoursewareEntity
     */
    private fun createCoursewareEntity(directoryBean: CourseDirectoryBean?, categoryBean: CourseDirectoryCategoryBean?): CoursewareEntity {
        return CoursewareEntity().apply {
            // liveSource 1 selects SUNLANDS; any other value, or a null directoryBean, selects
            // SUNLND_LIVE_PRO.
            liveProvider = if (directoryBean?.liveSource == 1) LiveProvider.SUNLANDS.value
            else LiveProvider.SUNLND_LIVE_PRO.value
            // playWebcastId and courseOnShowId both come from liveLessonId, and convert looks up
            // the stored record with the same string, so a download started from a tap shows on
            // the row's next bind.
            playWebcastId = directoryBean?.liveLessonId.toString()
            courseId = directoryBean?.lessonId.toString()
            courseName = directoryBean?.lessonName
            packageName = categoryBean?.resourceName
            // teacherUnitId comes from the adapter's constructor argument, not from the lesson, so
            // all lessons here share it, and startDownload puts it into localPath.
            teacherUnitId = this@CourseDirectoryChildAdapter.teacherUnitId.toString()
            type = CoursewareTypeEnum.VIDEO.type
            courseOnShowId = directoryBean?.liveLessonId.toString()
            filePath = ""
            isMakeUp = false
            // A missing category or resourceId gives subject id 0.
            subjectId = categoryBean?.resourceId?.toInt() ?: 0
            subjectName = categoryBean?.resourceName
            attendClassDate = directoryBean?.attendClassDate
            attendClassTime = directoryBean?.attendClassTime
            attendClassTeacher = directoryBean?.teacher
        }
    }

    private fun startDownload(
        coursewareEntity: CoursewareEntity?,
        downloadBtn: DownloadStateButton
    ) {
        // Checks run in order: null courseware, expiry (skipped for make-up courses), then an
        // empty or null playWebcastId, which returns silently because it is the key for the stored
        // record.
        if (coursewareEntity == null) {
            ToastUtils.showShort(context, "此课程暂无法下载")
            return
        }

        // 是否过期（ReplayState为1 已过期，回放状态（0-默认 1-过期））
        if (!coursewareEntity.isMakeUp && coursewareEntity.replayState == 1) {
            ToastUtils.showShort(context, "课程已过期，如有问题请联系班主任")
            return
        }
        if (coursewareEntity.playWebcastId?.isEmpty() != false) return

        // An existing record is reused so its status, progress and local path carry over; a new
        // one is only built in memory here and passed on to the service or dialog without being
        // saved by this method.
        var entity = downloadManager.getByDownloadId(coursewareEntity.playWebcastId)
        if (entity == null) {
            entity = VodDownLoadMyEntity()
            entity.apply {
                liveProvider = coursewareEntity.liveProvider
                downLoadId = coursewareEntity.playWebcastId
                courseId = coursewareEntity.courseId
                vodSubject = coursewareEntity.courseName
                coursePackageName = coursewareEntity.packageName
                isTraining = coursewareEntity.isTraining.toString()
                isMakeUp = coursewareEntity.isMakeUp
                downLoadUrl = coursewareEntity.filePath
                teacherName = coursewareEntity.fileName
                courseTime = coursewareEntity.courseTime
                readTime = coursewareEntity.bundleName
                subjectId = coursewareEntity.subjectId
                subjectName = coursewareEntity.subjectName
                teacherUnitId = coursewareEntity.teacherUnitId
                courseOnShowId = coursewareEntity.courseOnShowId
                // Files go under the app's external files dir by teacher unit and course name,
                // e.g. teacherUnitId 42 and course name "Lesson A" give
                // .../sunlands_live/42/Lesson A.
                localPath = context.getExternalFilesDir(null).toString() + "/sunlands_live/" + coursewareEntity.teacherUnitId + "/" + coursewareEntity.courseName
                //信息有问题的，设置默认值
                attendClassTeacher = if (TextUtils.isEmpty(coursewareEntity.attendClassTeacher)) "讲师待定" else coursewareEntity.attendClassTeacher
                attendClassTime = coursewareEntity.attendClassTime
                attendClassDate = coursewareEntity.attendClassDate
                teacherAvatar = coursewareEntity.teacherAvatar
            }
        }

        // 已下载完成，直接处理（不检查网络）
        if (downloadBtn.status == DownloadStateButton.Status.DONE) {
            handleDownloadState(coursewareEntity, entity, downloadBtn)
            return
        }

        // 检查网络状态
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtils.showShort(context, "请检查网络连接")
            return
        } else if (NetworkUtils.getNetworkType(context) == 2) {
            // Only START skips the dialog here, going straight to STOP; every other status,
            // including WAIT, goes through the user's answer in the dialog.
            if (downloadBtn.status != null && downloadBtn.status === DownloadStateButton.Status.START) {
                //已经开始了，暂停
                downloadBtn.setStatus(DownloadStateButton.Status.STOP)
                stopDownload(entity)
            } else {
                showMobileDataDialog(coursewareEntity, entity, downloadBtn)
            }
        } else {
            handleDownloadState(coursewareEntity, entity, downloadBtn)
        }
    }

    /**
     * 将状态映射为 DownloadStateButton 状态
     *
     * @param status
     * @return
     */
     private fun toDownloadState(status: Int): DownloadStateButton.Status {
         // Maps the stored nStatus to a button state, e.g. a record with nStatus 3 shows START; 0
         // and any unknown value give INITIAL.
         return when(status) {
            1 -> DownloadStateButton.Status.WAIT
            2 -> DownloadStateButton.Status.STOP
            3 -> DownloadStateButton.Status.START
            4 -> DownloadStateButton.Status.DONE
            5 -> DownloadStateButton.Status.ERROR
            else -> DownloadStateButton.Status.INITIAL
        }
    }

    private fun applyViewStyle(
        helper: BaseViewHolder, text: String, colorRes: Int,
        imageResId: Int, strokeColorId: Int, solidColorId: Int
    ) {
        // Shared by bindStatusLabel and the timer's onFinish; it sets the label text, color and
        // icon, then rebuilds the status container's stroke and solid colors.
        val statusIv: ImageView = helper.getView(R.id.status_iv)
        val statusTv: TextView = helper.getView(R.id.status_tv)
        val llCourseStatus: ShapeRelativeLayout = helper.getView(R.id.ll_course_status)
        statusTv.text = text
        statusTv.setTextColor(ContextCompat.getColor(statusTv.context, colorRes))
        loadImageRes(statusIv, imageResId)
        val shapeDrawableBuilder = llCourseStatus.shapeDrawableBuilder
        shapeDrawableBuilder.setStrokeColor(ContextCompat.getColor(context, strokeColorId))
        shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(context, solidColorId))
        // The builder's colors take effect only once intoBackground runs, so it has to come after
        // both setters.
        shapeDrawableBuilder.intoBackground()
    }

    private fun updateDownloadStatusView(status: Int, tvStatus: TextView?, downloadBtn: DownloadStateButton?) {
        // Only status 3 shows the progress button and hides the text; 1, 2, 4, 5 and 0 show the
        // text and hide the button, with 0 sharing the failed text of 5, and any other value
        // leaves both views as they were.
        when (status) {
            1 -> {
                tvStatus?.expand(true)
                downloadBtn?.expand(false)
                tvStatus?.text = "开始下载"
            }
            2 -> {
                tvStatus?.expand(true)
                downloadBtn?.expand(false)
                tvStatus?.text = "下载暂停"
            }
            3 -> {
                tvStatus?.expand(false)
                downloadBtn?.expand(true)
                tvStatus?.text = "下载中"
            }
            4 -> {
                tvStatus?.expand(true)
                downloadBtn?.expand(false)
                tvStatus?.text = "下载完成"
            }
            5, 0 -> {
                tvStatus?.expand(true)
                downloadBtn?.expand(false)
                tvStatus?.text = "下载失败"
            }
            else -> {}
        }
    }

    /**
     * 显示流量提示弹框
     */
    private fun showMobileDataDialog(
        coursewareEntity: CoursewareEntity,
        entity: VodDownLoadMyEntity,
        downloadBtn: DownloadStateButton
    ) {
        // Only the positive button continues into handleDownloadState; cancelling leaves the
        // button state and the record as they were.
        val dialogBuilder = DialogHelper.DialogBuilder(context)
        dialogBuilder.setTitle("网络提示")
        dialogBuilder.setMessage("您当期处于非wifi环境下，继续下载将耗费您的移动流量，是否继续")
        dialogBuilder.setNegativeText("取消")
        dialogBuilder.setPositiveText("继续")
        dialogBuilder.setPositiveListener {
            handleDownloadState(coursewareEntity, entity, downloadBtn)
        }
        dialogBuilder.create().show()
    }

    /**
     * 开始下载 services
     */
    private fun startDownloadService(entity: VodDownLoadMyEntity) {
        // The callback runs only after startService returns normally; if starting the service
        // throws, the exception is printed and the callback is skipped.
        try {
            val intent = Intent()
            intent.setClass(context, VideoDownloadService::class.java)
            intent.putExtra("VodDownLoadMyEntity", entity)
            context.startService(intent)
            videoDownloadCallback()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun bindStatusLabel(helper: BaseViewHolder, item: CourseDirectoryBean) {
        // A rebound row stops the timer of the lesson it showed before.
        (helper.itemView.tag as? CountDownTimer)?.cancel()
        // Only resource types 1-3 and 6-8 get a label; any other type, or a null category, leaves
        // the label views as they were.
        val resourceType: Int? = category?.resourceType
        if (resourceType == 1 || resourceType == 2 || resourceType == 3) {
            applyViewStyle(helper, "观看课程", R.color.color_gray_5, R.drawable.ic_video_black_24dp,
                R.color.color_White10, R.color.color_line)
        } else if (resourceType == 6 || resourceType == 7 || resourceType == 8) {
            // For types 6-8 the label follows liveStatus: 1 depends on countDownSecond, 4 and 5
            // show the replay label, and every other value shows the enter-room label.
            when (item.liveStatus) {
                1 -> {
                    // The countdown runs only when more than 1800 and less than 7200 seconds
                    // remain; at 7200 or more the not-started label stays static.
                    if (item.countDownSecond > 1800 && (item.countDownSecond < 2 * 3600)) {
                        applyViewStyle(helper, "未开始", R.color.color_yellow_bg,
                            R.drawable.ic_making_liveorplayback, R.color.color_gray,
                            R.color.color_gray)

                        //实现直播状态的倒计时
                        val millisInFuture: Long = (item.countDownSecond - 1800) * 1000
                        // The timer ends when countDownSecond would reach 1800, e.g. 3000 seconds
                        // left gives (3000 - 1800) * 1000 = 1,200,000 ms, ticking once a second.
                        val countDownTimer: CountDownTimer = object : CountDownTimer(millisInFuture, 1000) {
                            override fun onTick(millisUntilFinished: Long) {
                                // Each tick lowers the item's own countDownSecond, so a rebind
                                // after some ticks starts a shorter timer from the updated value.
                                item.countDownSecond = item.countDownSecond - 1
                                Log.e(
                                    "倒计时子类", "onTick: entity.countDownSecond="
                                            + item.countDownSecond
                                )
                            }

                            // On finish the row switches to the enter-room label, the same one a
                            // bind shows once countDownSecond is 1800 or less.
                            override fun onFinish() {
                                applyViewStyle(helper, "进入教室", R.color.this_is_a_room,
                                    R.drawable.ic_this_is_a_room, R.color.color_pink,
                                    R.color.color_pink)
                            }
                        }
                        countDownTimer.start()
                        // The row keeps its timer, so its next bind stops it; cancelCountDownTimers
                        // stops them all.
                        helper.itemView.tag = countDownTimer
                        countDownTimers.add(countDownTimer)
                    } else if (item.countDownSecond <= 1800) {
                        // 直播前 30分钟
                        applyViewStyle(helper, "进入教室", R.color.this_is_a_room,
                            R.drawable.ic_this_is_a_room, R.color.color_pink,
                            R.color.color_pink)
                    } else {
                        applyViewStyle(helper, "未开始", R.color.color_yellow_bg,
                            R.drawable.ic_making_liveorplayback, R.color.color_gray,
                            R.color.color_gray)
                    }
                }
                4, 5 -> {
                    applyViewStyle(helper, "观看回放", R.color.color_gray_5,
                        R.drawable.ic_video_black_24dp, R.color.color_White10,
                        R.color.color_line)
                }
                else -> applyViewStyle(helper, "进入教室", R.color.this_is_a_room,
                    R.drawable.ic_this_is_a_room, R.color.color_pink,
                    R.color.color_pink)
            }
        }
    }

    /**
     * 暂停下载
     */
    private fun stopDownload(entity: VodDownLoadMyEntity) {
        // Uses the same service and extra key as startDownloadService, with downStatus "stop"
        // added; the record is written back to the DAO after the request is sent.
        val intent = Intent()
        intent.setClass(context, VideoDownloadService::class.java)
        intent.putExtra("VodDownLoadMyEntity", entity)
        intent.putExtra("downStatus", "stop")
        context.startService(intent)
        downloadManager.updateEntity(entity)
    }

    override fun convert(helper: BaseViewHolder, item: CourseDirectoryBean) {
        // Every view is set on each bind because rows are recycled between lessons.
        helper.setText(R.id.lessonName_tv, item.lessonName)
        helper.setText(R.id.teacherName_tv, item.teacher)
        val learnedPercent = item.learnedPercent
        // Hidden for live resources or at 0 percent; the text is written anyway, e.g. 35 gives "已学
        // 35%".
        helper.setGone(R.id.ask_tv, learnedPercent == 0 || isLiveResourceType())
        helper.setText(R.id.ask_tv, "已学  " + item.learnedPercent + "%")
        helper.setText(R.id.live_time_notice_tv, item.attendClassDateNotice)

        // 直播、观看回放 label
        bindStatusLabel(helper, item)

        // 下载状态处理
        val downloadBtn: DownloadStateButton = helper.getView(R.id.btn_download)
        // Below, the bottom 15dp gap is dropped only for the category's last lesson, e.g. position
        // 3 of 4 lessons; lessonList must be non-null there or the !! throws.
        downloadBtn.setShowText(false)

        // 修改最后一个item的间距
        helper.itemView.setPadding(
            0, 0, 0,
            if (helper.getAdapterPosition() == category?.lessonList?.size!! - 1) 0
            else CommonUtils.dip2px(context, 15F).toInt()
        )

        val downloadTv: ShapeTextView = helper.getView(R.id.download_tv)
        //下载按钮的隐藏显示
        val courseDataEntityList: List<CourseDataEntity>? = item.courseDataList
        // download_tv appears only when the lesson has course data.
        if (courseDataEntityList == null || courseDataEntityList.isEmpty()) {
            downloadTv.expand(false)
        } else {
            downloadTv.expand(true)
        }

        val contentLl: ViewGroup = helper.getView<ConstraintLayout>(R.id.content_ll)
        val statusTv: TextView = helper.getView(R.id.download_status_tv)

        // The key matches playWebcastId from createCoursewareEntity, so taps and binds refer to
        // the same stored record.
        val lessonDownLoadEntity = downloadManager.getByDownloadId(item.liveLessonId.toString())
        if (lessonDownLoadEntity != null) {
            Log.e("下载视频", "status = " + lessonDownLoadEntity.nStatus + ",percent = " + lessonDownLoadEntity.nPercent)
            // Progress is set before status, and updateDownloadStatusView then decides whether the
            // button or the text is visible.
            downloadBtn.setProgressRate(lessonDownLoadEntity.nPercent)
            downloadBtn.setStatus(toDownloadState(lessonDownLoadEntity.nStatus))
            updateDownloadStatusView(lessonDownLoadEntity.nStatus, statusTv, downloadBtn)
        } else {
            // Without a record, the button starts at INITIAL and is hidden, and so is the status
            // text.
            downloadBtn.setStatus(DownloadStateButton.Status.INITIAL)
            downloadBtn.expand(false)
            statusTv.expand(false)
        }

        // 设置下载按钮的shape背景
        val isLiveNotSupportDownload = item.courseDataList?.isEmpty() != false// 未获取到下载资源信息的LiveLesson
        // isEmpty() != false is true for both a null and an empty courseDataList, the same cases
        // that hide download_tv above.
        if (isLiveNotSupportDownload) {
            val shapeDrawableBuilder = downloadTv.shapeDrawableBuilder
            shapeDrawableBuilder.setStrokeColor(ContextCompat.getColor(context, R.color.color_gray))
            shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(context, R.color.color_gray))
            shapeDrawableBuilder.intoBackground()
            val textColorBuilder = downloadTv.textColorBuilder
            textColorBuilder.setTextColor(ContextCompat.getColor(context, R.color.color_yellow_bg))
            textColorBuilder.intoTextColor()
        } else {
            val shapeDrawableBuilder = downloadTv.shapeDrawableBuilder
            shapeDrawableBuilder.setStrokeColor(ContextCompat.getColor(context, R.color.color_White10))
            shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(context, R.color.color_line))
            shapeDrawableBuilder.intoBackground()
            val textColorBuilder = downloadTv.textColorBuilder
            textColorBuilder.setTextColor(ContextCompat.getColor(context, R.color.color_gray_5))
            textColorBuilder.intoTextColor()
        }

        // liveStatus 5, the only status onLessonClick accepts, gets the selected background and
        // gray status text; all others get the normal background and yellow text.
        if (item.liveStatus == 5) {
            contentLl.setBackgroundResource(R.drawable.bg_selector_live_room_selected)
            statusTv.setTextColor(ContextCompat.getColor(context, R.color.color_gray_5))
        } else {
            contentLl.setBackgroundResource(R.drawable.bg_selector_live_room_normal)
            statusTv.setTextColor(ContextCompat.getColor(context, R.color.color_yellow_bg))
        }

        // The listener captures this bind's item and button and is replaced on each bind, so a
        // recycled row acts on the lesson it now shows.
        contentLl.setOnClickListener { clickedView ->
            onLessonClick(item, downloadBtn, clickedView)
        }

        // 作业
        val btnHomework: TextView = helper.getView<ShapeTextView>(R.id.btn_homework)
        // Homework shows only when homeworkId is present and not "-1".
        btnHomework.expand(item.homeworkId != null && item.homeworkId != "-1")
        btnHomework.setOnClickListener { clickedView ->
            onHomeworkClick(item, clickedView)
        }

        //两个按钮都不显示时，隐藏整个按钮区域
        if (downloadTv.visibility == View.GONE && btnHomework.visibility == View.GONE) {
            // The check reads the visibility left by the expand calls above, so it has to run
            // after both buttons are set.
            helper.getView<LinearLayout>(R.id.item_buttons_ll).expand(false)
        } else {
            helper.getView<LinearLayout>(R.id.item_buttons_ll).expand(true)
        }
    }
}
