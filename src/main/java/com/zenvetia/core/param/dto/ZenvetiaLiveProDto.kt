package com.zenvetia.core.param.dto

/** What a live-pro lesson is played from: the room live or as replay, or a downloaded file (isFromSDCard, localPath). */
class ZenvetiaLiveProDto(
    var roomId: String? = null,
    var teachUnitId: String? = null,
    var courseName: String? = null,
    var courseTeacherName: String? = null,
    var teacherAvatar: String? = null,
    var attendClassDate: String? = null,
    var isFromSDCard: Boolean = false,
    var localPath: String? = null,
    var videoUrl: String? = null,
    var newVideoStatus: String = "POINT",
    var appId: String = "",
    var fileId: String? = null,
    var pSign: String? = null,
    var isMakeMissed: Boolean = false,
    var playWebcastId: String? = null,
    var videoType: String = "ONLIVE",
    var recordOrLive: Boolean = false
)
