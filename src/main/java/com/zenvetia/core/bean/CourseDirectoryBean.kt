/*
 * Carries one lesson row of the course directory. Its fixed itemType of 0 tells a multi-type list
 * adapter to use the lesson layout, against 1 for CourseDirectoryCategoryBean.
 */
package com.zenvetia.core.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A lesson of the course directory; liveSource -1 unavailable, 1 own player, else live pro; liveStatus 1/2 live, 4 replay generating, 5 replay ready. */
class CourseDirectoryBean : MultiItemEntity {
    var lessonName: String? = null
    var teacher: String? = null
    var attendClassDate: String? = null
    var attendClassTime: String? = null
    var attendClassDateNotice: String? = null
    var liveSource = 0
    var liveLessonId: Long? = null
    var liveStatus: Int? = null
    var lessonId: Long? = null
    /**
     * Materials listed for this lesson; null when none were given.
     */
    var courseDataList: List<CourseDataEntity>? = null
    var quizzesGroupId: Long? = null
    var teachUnitId = 0L
    var subjectId: Long? = null
    var isNewLive: Int? = null
    /**
     * Replay and make-up playback data; null when the lesson has none.
     */
    var makeUpData: MakeUpDataBean? = null
    var homeworkId: String? = null
    var learnedPercent = 0
    var countDownSecond = 0L

    /**
     * The same for every instance, so a lesson can never be shown with the category layout.
     */
    override val itemType: Int
        get() = 0
}
